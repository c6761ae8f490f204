package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

/**
 * The bid records the Baidu loaders send with a request (as custom extras). Nothing in the SDK
 * records a Baidu bid, so there is none to send.
 */
public class BidRecordManager {
    private static final BidRecordManager instance = new BidRecordManager();

    public static BidRecordManager getInstance() {
        return instance;
    }

    /** The recorded bid parameters of the placement, null if none. */
    public ArrayMap<String, String> getBaiduParams(String placementId, boolean bidding) {
        return null;
    }
}
