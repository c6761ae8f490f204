package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/** The last global ad config the server gave, null before one came. */
public class GlobalConfigCache {
    /**
     * Volatile, so a config set on one thread is seen in full by readers on any other.
     */
    private static volatile GlobalConfigBean globalConfig;

    public static GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    public static void setGlobalConfig(GlobalConfigBean config) {
        globalConfig = config;
    }
}
