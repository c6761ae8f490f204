/*
 * Stand-in for the Baidu ad SDK's ExpressResponse (not served): a template ad the SDK draws itself.
 * render() makes its view, a card with the ad's title, and reports it rendered; the view reports the
 * ad shown once it is on screen (attached to a window) and a tap on it as a click.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ExpressResponse extends BaiduAd {
    private final Context context;
    private final int width;
    private ExpressInteractionListener listener;
    private View adView;

    ExpressResponse(Context context, String placementId, int width) {
        super(placementId);
        this.context = context;
        this.width = width;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("Baidu ad " + placementId);
        view.setOnClickListener(v -> listener.onAdClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = view;
        listener.onAdRenderSuccess(view, width, 0);
    }

    public boolean isAdAvailable() {
        return adView != null;
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return styleType;
    }

    /** The activity the ad's pages open over. */
    public void bindInteractionActivity(Activity activity) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdUnionClick();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);
    }
}
