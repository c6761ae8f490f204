package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for what the Tencent (GDT) ad SDK's ads share (the SDK is not served): the placement and
 * server bid token they were made with, answering a load on the main thread (an error without a
 * placement id), no price of their own (eCPM -1), and the bidding results they are told.
 */
public abstract class AdBase {
    public static final int ERROR_NO_POSITION = 4001;

    protected final String posId;
    protected final String token;
    private int winPrice = -1;
    private int lossPrice = -1;

    protected AdBase(String posId, String token) {
        this.posId = posId;
        this.token = token;
    }

    /** Answers a load on the main thread: the error if there is no placement id, else the loaded action. */
    public static void answerLoad(String posId, ErrorCallback error, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                error.onError(new AdError(ERROR_NO_POSITION, "no placement id"));
            } else {
                loaded.run();
            }
        });
    }

    public interface ErrorCallback {
        void onError(AdError error);
    }

    public String getToken() {
        return token;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    /**
     * Only stored in this stub; the SDK reports the winning price to the ad network.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }

    /** The price of the win notification, -1 if none. */
    public int getWinPrice() {
        return winPrice;
    }

    /** The winner's price of the loss notification, -1 if none. */
    public int getLossPrice() {
        return lossPrice;
    }

    public void destroy() {
    }
}
