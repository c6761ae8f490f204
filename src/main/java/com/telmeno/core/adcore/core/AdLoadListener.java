package com.telmeno.core.adcore.core;

/**
 * What an ad loader tells of its ad: loaded or failed, then shown, clicked, closed and the video and
 * reward events.
 */
public interface AdLoadListener {
    /**
     * Each event is its own method, so an implementation must define all ten, even those it
     * ignores.
     */
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();

    void onRewardFinish();

    void onStimulateSuccess();
}
