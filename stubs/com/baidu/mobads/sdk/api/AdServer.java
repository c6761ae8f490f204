/*
 * Stand-in for Baidu's ad server, the side of the Baidu ad SDK (not served) that picks an ad and
 * its price: the ECPM level (in cents) it answers a placement's ads with. It has none unless one is
 * set, as a test setting up the server would; the stand-in ads read it when they are made.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public final class AdServer {
    private static final Map<String, String> ECPM_LEVELS = new HashMap<>();

    private AdServer() {
    }

    public static synchronized void setEcpmLevel(String placementId, String ecpmLevel) {
        ECPM_LEVELS.put(placementId, ecpmLevel);
    }

    static synchronized String ecpmLevel(String placementId) {
        return ECPM_LEVELS.get(placementId);
    }
}
