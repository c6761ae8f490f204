/*
 * Stand-in for the host game's feed ad container (com.xmile.hongbao, the host app): one frame laid
 * over the game screen (AppActivity.instance), made on first use and hidden until a feed ad shows.
 */
package com.xmile.hongbao.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xmile.hongbao.AppActivity;

public class FeedContainerManager {
    private static final FeedContainerManager INSTANCE = new FeedContainerManager();
    private FrameLayout container;

    public static FeedContainerManager getInstance() {
        return INSTANCE;
    }

    public ViewGroup getContainer() {
        if (container == null || container.getContext() != AppActivity.instance) {
            container = new FrameLayout(AppActivity.instance);
            container.setVisibility(View.GONE);
            AppActivity.instance.addContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return container;
    }
}
