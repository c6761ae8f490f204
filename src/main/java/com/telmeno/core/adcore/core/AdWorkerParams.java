package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

import unnamed.ViewHolderFactory;

/**
 * What an ad worker hands its loaders: the container the ad goes into, the factory of the views that
 * show its native ads, and the worker's track id.
 */
public class AdWorkerParams {
    /**
     * Each field starts null and stays so until set, so readers must allow for a missing
     * container, factory or track id.
     */
    private ViewGroup adContainer;
    private String trackId;
    private ViewHolderFactory viewHolderFactory;

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public ViewHolderFactory getViewHolderFactory() {
        return viewHolderFactory;
    }

    public void setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
