package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * What an ad worker hands its loaders: the container the ad goes into and the worker's track id.
 */
public class AdWorkerParams {
    private ViewGroup adContainer;
    private String trackId;

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
