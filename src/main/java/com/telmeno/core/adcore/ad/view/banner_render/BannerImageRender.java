/*
 * Loads the first URL of a native ad's image list into one image view through Universal Image
 * Loader, using the SDK's default display options.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

import unnamed.NativeAdBase;

/**
 * Shows a native ad's first image in an image view.
 */
public class BannerImageRender {
    private final ImageView imageView;

    public BannerImageRender(ImageView imageView) {
        this.imageView = imageView;
    }

    public void render(NativeAdBase<?> nativeAd) {
        // A null ad, a null view, or a null or empty URL list all end without a load, and URLs
        // after the first are ignored.
        List<String> urls = nativeAd != null ? nativeAd.getImageUrls() : null;
        if (imageView != null && urls != null && !urls.isEmpty()) {
            ImageLoader.getInstance().displayImage(urls.get(0), imageView, ImageOptionUtils.getDefaultOption());
        }
    }
}
