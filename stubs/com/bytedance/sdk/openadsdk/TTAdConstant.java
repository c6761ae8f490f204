/*
 * Stand-in for the TT (Pangle) ad SDK's TTAdConstant (not served): the constants this SDK uses.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    /** The scene an ad is shown in. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
