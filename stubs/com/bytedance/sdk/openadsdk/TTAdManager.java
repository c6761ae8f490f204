/*
 * Stand-in for the TT (Pangle) ad SDK's TTAdManager (not served): makes the ad loader and the token
 * a server bid request carries. The token is made from the slot (none without a code id).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            return null;
        }
        String request = slot.getCodeId() + ":" + adType + ":" + express;
        return Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
