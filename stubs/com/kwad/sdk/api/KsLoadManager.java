/*
 * The load manager never contacts a server: every load posts its answer to the main looper. A
 * scene whose position id is zero or less gets error 40001. Any other scene always gets exactly
 * one ad built from it, whatever ad count the scene asks for.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Kuaishou ad SDK's load manager (the SDK is not served). A load answers on the
 * main thread with one ad built from the scene, or with an error when the scene has no position id;
 * a bid token names the scene's position and is new for each request.
 */
public class KsLoadManager {
    public static final int ERROR_NO_POSITION = 40001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene))));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public String getBidRequestToken(KsScene scene) {
        return scene.getPosId() + ":" + UUID.randomUUID();
    }

    private interface ErrorCallback {
        void onError(int code, String msg);
    }

    private void answer(KsScene scene, ErrorCallback error, Runnable loaded) {
        mainHandler.post(() -> {
            if (scene.getPosId() <= 0) {
                error.onError(ERROR_NO_POSITION, "no position id");
            } else {
                loaded.run();
            }
        });
    }
}
