package com.kwad.sdk.core.response.model;

/**
 * Stand-in for the Kuaishou ad SDK's description of an ad (the SDK is not served): the advertised
 * app and the ad text, which the loaders copy into their statistics.
 */
public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
