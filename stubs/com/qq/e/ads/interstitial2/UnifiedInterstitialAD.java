package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.AdBase;

import java.util.Map;

/**
 * Stand-in for the Tencent (GDT) ad SDK's interstitial ad, as a popup or full screen (the SDK is not
 * served). Showing it opens and exposes it and starts its video; {@link #click()}, {@link #finish()}
 * and {@link #close()} are the user tapping it, watching the video to the end and closing it.
 */
public class UnifiedInterstitialAD extends AdBase {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        super(posId, token);
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        answerLoad(posId, listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    /**
     * In this stub the full-screen load is the popup load; the SDK loads a separate full-screen
     * variant.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void click() {
        listener.onADClicked();
    }

    public void finish() {
        if (mediaListener != null) {
            mediaListener.onVideoComplete();
        }
    }

    public void close() {
        listener.onADClosed();
    }
}
