package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's ad image (the SDK is not served): its URL.
 */
public class KsImage {
    private final String imageUrl;

    public KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
