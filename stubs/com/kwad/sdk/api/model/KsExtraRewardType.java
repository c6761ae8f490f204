package com.kwad.sdk.api.model;

/**
 * Stand-in for the Kuaishou ad SDK's marker of extra reward type values (the SDK is not served).
 */
public @interface KsExtraRewardType {
}
