package com.telmeno.core.adcore.ad.data;

import lombok.Data;

import unnamed.AdSlotConfig;

/**
 * The server's config of an ad position: the network (source) it loads from and its placement there.
 */
@Data
public class PositionConfigBean {
    /**
     * Loaders read its source type for their log tag, and bidding loaders read its app id.
     */
    private AdSlotConfig source;
    private PositionConfigItem item;

    /**
     * One network placement of the position: the network (platform) and its placement id, the ad type
     * that picks the loader, the load mode (5 = bidding), the configured eCPM and the video sound mode
     * (0 = the network's default, 1 = muted, other = sound on).
     */
    @Data
    public static class PositionConfigItem {
        private String adId;
        private String adPlatform;
        private int adType;
        private int adPositionType;
        private int loadMode;
        /**
         * The loader's starting eCPM; a bid's price replaces it.
         */
        private double ecpm;
        private int videoMuteMode;
    }
}
