/*
 * Stand-in for the Baidu ad SDK's XAdNativeResponse (not served): the self-render ad the stand-in
 * BaiduNativeManager answers with, made from the request's placement. Once the app registers its
 * views the ad counts as shown; a tap on one of them is a click; closeLandingPage() is the user
 * coming back from the page the click opened.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import standin.VideoScreen;

import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse extends BaiduAd implements NativeResponse {
    private final BaiduNativeManager.FeedAdListener feedListener;
    private boolean videoPreloaded;

    XAdNativeResponse(String placementId, BaiduNativeManager.FeedAdListener feedListener) {
        super(placementId);
        this.feedListener = feedListener;
    }

    public void preloadVideoMaterial() {
        videoPreloaded = videoUrl != null;
        if (videoPreloaded) {
            feedListener.onVideoDownloadSuccess();
        } else {
            feedListener.onVideoDownloadFailed();
        }
    }

    /** Whether the app had the ad's video preloaded. */
    public boolean isVideoPreloaded() {
        return videoPreloaded;
    }

    public void closeLandingPage() {
        feedListener.onLpClosed();
    }

    @Override
    public int getStyleType() {
        return styleType;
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
        return videoUrl;
    }

    /** The video's length in seconds: as long as the stand-in's full-screen videos play. */
    @Override
    public int getDuration() {
        return videoUrl != null ? (int) (VideoScreen.PLAY_MILLIS / 1000) : 0;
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
