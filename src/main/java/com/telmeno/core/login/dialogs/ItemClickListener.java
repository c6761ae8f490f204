package com.telmeno.core.login.dialogs;

/**
 * Hears a tap on the user protocol or the privacy policy link.
 */
public interface ItemClickListener {
    /**
     * One listener covers both links, each with its own call.
     */
    void onUserProtocolClick();

    void onPrivacyPolicyClick();
}
