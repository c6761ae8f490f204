/*
 * Part of the stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): what its ads
 * share. The price, style type and video are the ones the ad server (AdServer) set for the
 * placement, if any; the bidding outcome the app reports back, which the real SDK sends to Baidu's
 * server, is kept for a test to read.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public abstract class BaiduAd {
    protected final String placementId;
    protected final int styleType;
    protected final String videoUrl;
    private final String ecpmLevel;
    private String winLevel;
    private String lossTag;
    private HashMap<String, Object> lossInfo;

    BaiduAd(String placementId) {
        this.placementId = placementId;
        ecpmLevel = AdServer.ecpmLevel(placementId);
        styleType = AdServer.styleType(placementId);
        videoUrl = AdServer.videoUrl(placementId);
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String ecpmLevel) {
        winLevel = ecpmLevel;
    }

    public void biddingFail(String priceTag, HashMap<String, Object> winnerInfo) {
        lossTag = priceTag;
        lossInfo = winnerInfo;
    }

    /** The ECPM level the app reported winning with, null if none. */
    public String getWinLevel() {
        return winLevel;
    }

    public String getLossTag() {
        return lossTag;
    }

    /** The winner's info the app reported with a lost bid, null if none. */
    public HashMap<String, Object> getLossInfo() {
        return lossInfo;
    }
}
