package com.telmeno.core;

/**
 * The page that shows a reward-complete view: the view asks it to close, to open a recommended
 * module's protocol, or to finish; isAutoPop tells whether the page popped up by itself.
 */
public interface RewardPageListener {
    void requestClose();

    boolean isAutoPop();

    /**
     * protocol is passed as the view gives it, for the recommended module.
     */
    void handleJump(String protocol);

    void finishPage();
}
