/*
 * Stand-in for the TT (Pangle) ad SDK's TTFullScreenVideoAd (not served): a full-screen video ad.
 * Shown, it plays over the activity (VideoScreen); a tap is a click on its bar, closing it before
 * the end skips it. Only the members this SDK calls.
 */
package com.bytedance.sdk.openadsdk;

import standin.VideoScreen;
import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void showFullScreenVideoAd(Activity activity) {
        showFullScreenVideoAd(activity, null, null);
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        VideoScreen.show(activity, new VideoScreen.Events() {
            @Override
            public void onClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onClose(float playScale) {
                if (playScale < 1f) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        listener.onAdShow();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
