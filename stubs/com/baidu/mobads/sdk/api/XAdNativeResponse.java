/*
 * Stand-in for the Baidu ad SDK's XAdNativeResponse (not served): the self-render ad the stand-in
 * BaiduNativeManager answers with, made from the request's placement. Once the app registers its
 * views the ad counts as shown; a tap on one of them is a click; closeLandingPage() is the user
 * coming back from the page the click opened.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse extends BaiduAd implements NativeResponse {
    private final BaiduNativeManager.FeedAdListener feedListener;

    XAdNativeResponse(String placementId, BaiduNativeManager.FeedAdListener feedListener) {
        super(placementId);
        this.feedListener = feedListener;
    }

    public void preloadVideoMaterial() {
        feedListener.onVideoDownloadSuccess();
    }

    public void closeLandingPage() {
        feedListener.onLpClosed();
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + placementId;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return null;
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        listener.onADExposed();
    }

    @Override
    public void recordImpression(View view) {
    }
}
