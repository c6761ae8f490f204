package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad (the SDK is not served). Its view reports the show
 * start once on a window and clicked when tapped; {@link #skip()} is the user skipping it. A splash
 * ad shows once: asked for its view again, it reports a show error and gives none.
 */
public class KsSplashScreenAd {
    private final KsScene scene;
    private SplashScreenAdInteractionListener listener;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int errorCode, String extraMsg);

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        if (this.listener != null) {
            listener.onAdShowError(1, "splash ad shown already");
            return null;
        }
        this.listener = listener;
        View view = new FrameLayout(context);
        view.setOnClickListener(v -> listener.onAdClicked());
        KsAdSDK.whenShown(view, listener::onAdShowStart);
        return view;
    }

    /** The user taps "skip". */
    public void skip() {
        if (listener != null) {
            listener.onSkippedAd();
        }
    }
}
