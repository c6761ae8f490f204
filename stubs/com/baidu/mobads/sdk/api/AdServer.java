/*
 * Stand-in for Baidu's ad server, the side of the Baidu ad SDK (not served) that picks an ad and
 * its price: the ECPM level (in cents) it answers a placement's ads with, and their style type and
 * video URL. It has no price, style 0 and no video unless they are set, as a test setting up the
 * server would; the stand-in ads read them when they are made. Its answers to a load reach the app
 * on the main thread, after the load call returns.
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class AdServer {
    private static final Map<String, String> ECPM_LEVELS = new HashMap<>();
    private static final Map<String, Integer> STYLE_TYPES = new HashMap<>();
    private static final Map<String, String> VIDEO_URLS = new HashMap<>();

    private AdServer() {
    }

    /** Posts a load's answer to the main thread. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static synchronized void setEcpmLevel(String placementId, String ecpmLevel) {
        ECPM_LEVELS.put(placementId, ecpmLevel);
    }

    static synchronized String ecpmLevel(String placementId) {
        return ECPM_LEVELS.get(placementId);
    }

    /** The style type of the placement's ads and the URL of their video (null for none). */
    public static synchronized void setStyle(String placementId, int styleType, String videoUrl) {
        STYLE_TYPES.put(placementId, styleType);
        VIDEO_URLS.put(placementId, videoUrl);
    }

    static synchronized int styleType(String placementId) {
        return STYLE_TYPES.getOrDefault(placementId, 0);
    }

    static synchronized String videoUrl(String placementId) {
        return VIDEO_URLS.get(placementId);
    }
}
