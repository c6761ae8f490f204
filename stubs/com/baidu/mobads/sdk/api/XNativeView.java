/*
 * Stand-in for the Baidu ad SDK's XNativeView (not served): the view that plays a self-render ad's
 * video. The stand-in plays no video: it stays an empty frame. Only the members this SDK calls.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setNativeItem(NativeResponse nativeItem) {
    }

    public void render() {
    }
}
