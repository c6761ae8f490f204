package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kuaishou ad SDK's reward video ad (the SDK is not served). Showing it starts the
 * video; {@link #click()} is the user tapping it, {@link #finish()} watching to the end (the reward
 * is verified), {@link #close()} closing the page. {@link #getScene()} is the request it was built from.
 */
public class KsRewardVideoAd {
    private final KsScene scene;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onExtraRewardVerify(int extraRewardType);

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int errorCode, int extra);

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public KsScene getScene() {
        return scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * Always true in this stub; the SDK reports false once the ad has expired or can no longer be
     * shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        listener.onVideoPlayStart();
    }

    public void click() {
        listener.onAdClicked();
    }

    public void finish() {
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
    }

    public void close() {
        listener.onPageDismiss();
    }
}
