package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's ad response template (the SDK is not served): its ads.
 */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
