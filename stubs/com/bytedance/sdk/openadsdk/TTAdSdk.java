/*
 * Stand-in for the TT (Pangle) ad SDK's entry TTAdSdk (not served): hands out its ad manager.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
