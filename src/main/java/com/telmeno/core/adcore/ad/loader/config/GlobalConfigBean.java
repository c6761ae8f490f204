package com.telmeno.core.adcore.ad.loader.config;

/**
 * The server's global ad config: here, how many loaders each ad source may keep at once.
 */
public class GlobalConfigBean {
    /**
     * Nothing sets defaults: this is null when the config lacks it, and each unset limit reads 0.
     */
    public ChannelConcurrentConfig channelConcurrentConfig;

    public static class ChannelConcurrentConfig {
        public int firstChannelLimit;
        public int secondChannelLimit;
        public int thirdChannelLimit;
        public int fourthChannelLimit;
        public int defaultLimit;
    }
}
