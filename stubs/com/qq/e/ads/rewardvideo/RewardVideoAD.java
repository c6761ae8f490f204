/*
 * Loads answer on the main thread through AdBase, with no server request, and the constructors
 * ignore the context. showAD only sets the shown flag and fires show and exposure. finish() fires
 * completion, then onReward with the verification user id and custom data, or an empty map.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.AdBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent (GDT) ad SDK's reward video ad (the SDK is not served). Showing it starts
 * the video; {@link #click()} is the user tapping it, {@link #finish()} watching to the end (the reward,
 * with the verification data), {@link #close()} closing it.
 */
public class RewardVideoAD extends AdBase {
    private final RewardVideoADListener listener;
    private final Boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(posId, listener, null, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(posId, listener, volumeOn, token);
    }

    private RewardVideoAD(String posId, RewardVideoADListener listener, Boolean volumeOn, String token) {
        super(posId, token);
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public ServerSideVerificationOptions getServerSideVerificationOptions() {
        return verificationOptions;
    }

    public void loadAD() {
        answerLoad(posId, listener::onError, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
    }

    public void click() {
        listener.onADClick();
    }

    public void finish() {
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        if (verificationOptions != null) {
            reward.put("userId", verificationOptions.getUserId());
            reward.put("customData", verificationOptions.getCustomData());
        }
        listener.onReward(reward);
    }

    public void close() {
        listener.onADClose();
    }
}
