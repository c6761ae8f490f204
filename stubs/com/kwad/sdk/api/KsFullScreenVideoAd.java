package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kuaishou ad SDK's full-screen video ad (the SDK is not served). Showing it starts
 * the video; {@link #click()}, {@link #finish()} and {@link #close()} are the user tapping it,
 * watching to the end and closing the page. It has no price of its own (eCPM 0).
 */
public class KsFullScreenVideoAd {
    private final KsScene scene;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onAdClicked();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * Always 0 in this stub, where the SDK gives the ad's eCPM price.
     */
    public int getECPM() {
        return 0;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        listener.onVideoPlayStart();
    }

    public void click() {
        listener.onAdClicked();
    }

    public void finish() {
        listener.onVideoPlayEnd();
    }

    public void close() {
        listener.onPageDismiss();
    }
}
