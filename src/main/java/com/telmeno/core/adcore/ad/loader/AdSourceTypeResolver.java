package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The kind of ad a loader serves, told by what the loader says of itself, for loaders whose base
 * serves several kinds.
 */
public class AdSourceTypeResolver {

    /**
     * Checked in order reward, full-screen, feed: a loader claiming several kinds gets the first
     * that matches. Anything else is interaction. loader must not be null.
     */
    public static AdSourceType resolve(AdLoader loader) {
        if (loader.isRewardAd()) {
            return AdSourceType.REWARD_VIDEO;
        }
        if (loader.isFullScreenAd()) {
            return AdSourceType.FULL_VIDEO;
        }
        if (loader.nativeAd != null || loader.isNativeExpress()) {
            return AdSourceType.FEED;
        }
        return AdSourceType.INTERACTION;
    }
}
