/*
 * Stand-in for the TT (Pangle) ad SDK's TTAdDislike (not served): the user's "not interested" on an
 * ad. Only the callback this SDK sets.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
