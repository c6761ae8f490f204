package com.telmeno.core.ext;

import com.telmeno.core.adcore.core.AdLoadListener;

/**
 * An ad worker's listener that does nothing on each event: the app overrides the events it wants.
 */
public class SimpleAdListenerExt implements AdLoadListener {
    /**
     * No event needs a super call from a subclass, since each one here does nothing.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }
}
