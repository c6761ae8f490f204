package com.telmeno.core.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.NativeAdBase;
import unnamed.ViewUtils;

/**
 * Shows a native ad's media in a container: the network's own media view (video) if it has one,
 * else its first image, fitted whole or, with cropImage, cropped to fill the container.
 */
public class AdvancedBannerRender {
    private final ViewGroup container;
    private final boolean cropImage;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, false);
    }

    public AdvancedBannerRender(ViewGroup container, boolean cropImage) {
        this.container = container;
        this.cropImage = cropImage;
    }

    public void render(NativeAdBase<?> nativeAd) {
        if (container == null || nativeAd == null) {
            return;
        }
        // Clears the previous render so repeated calls do not stack views.
        container.removeAllViews();
        View advancedView = nativeAd.getAdvancedView();
        if (advancedView != null) {
            // A View that still has a parent cannot be added again; addView would throw
            // IllegalStateException.
            ViewUtils.removeFromParent(advancedView);
            container.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return;
        }
        ImageView imageView = new ImageView(container.getContext());
        // The one-argument constructor passes false, so by default the whole image fits.
        imageView.setScaleType(cropImage ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With no image URL the container keeps an empty ImageView.
        new BannerImageRender(imageView).render(nativeAd);
    }
}
