package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.AdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent (GDT) ad SDK's native (self-rendered) ad data (the SDK is not served).
 * Its title and description are made from its placement; it has no images and no video. Once bound
 * to its views it reports exposed when the container is on a window and clicked when a click view
 * is tapped.
 */
public class NativeUnifiedADData extends AdBase {
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId, String token) {
        super(posId, token);
    }

    public String getTitle() {
        return "Tencent ad " + posId;
    }

    public String getDesc() {
        return "Tencent native ad for placement " + posId;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    /** The ad's video view with the given settings, null for an ad without video. */
    public View getVideoView(Context context, VideoOption videoOption) {
        return null;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews, NativeADEventListener listener) {
        eventListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> eventListener.onADClicked());
        }
        Runnable exposed = () -> eventListener.onADExposed();
        if (container.isAttachedToWindow()) {
            exposed.run();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    exposed.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * Empty in this stub; the SDK expects this from the activity's onResume to refresh the ad's
     * state.
     */
    public void resume() {
    }
}
