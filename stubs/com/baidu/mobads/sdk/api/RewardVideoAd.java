/*
 * Stand-in for the Baidu ad SDK's RewardVideoAd (not served): a placement's reward video. load()
 * answers on the main thread, after it returns, with the video downloaded, or a failure when the
 * placement id or the app id is empty; show() plays it full screen over the activity it was made
 * with (VideoScreen): the reward is verified when the video plays to its end, closing it earlier
 * skips it. Only the members this SDK calls.
 */
package com.baidu.mobads.sdk.api;

import standin.VideoScreen;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class RewardVideoAd extends BaiduAd {
    private final Context context;
    private final RewardVideoAdListener listener;
    private String appSid;
    private boolean loaded;

    /**
     * This stub ignores useSurfaceView, while the real SDK uses it to choose whether the video
     * plays in a SurfaceView.
     */
    public RewardVideoAd(Context context, String placementId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(placementId);
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /** Whether the user must confirm an app download; the stand-in's ads download nothing. */
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    /** The user and the data the network passes back with a verified reward. */
    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdServer.answer(() -> {
            if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(appSid)) {
                listener.onAdFailed("empty placement id or app id");
                return;
            }
            loaded = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded || !(context instanceof Activity)) {
            listener.onAdFailed("no loaded video or no activity to play it in");
            return;
        }
        loaded = false;
        VideoScreen.show((Activity) context, new VideoScreen.Events() {
            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onComplete() {
                listener.onRewardVerify(true);
                listener.playCompletion();
            }

            @Override
            public void onClose(float playScale) {
                if (playScale < 1f) {
                    listener.onAdSkip(playScale);
                }
                listener.onAdClose(playScale);
            }
        });
        listener.onAdShow();
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verified);
    }
}
