package com.telmeno.core.adcore.ad.data;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * What an ad worker tells of its loaded ad: the placement (ad id), its network (source type) and
 * its eCPM.
 */
@Data
@AllArgsConstructor
public class AdInfo {
    /**
     * Field order is the all-args constructor's order: adId, sourceType, ecpm.
     */
    private String adId;
    private String sourceType;
    private double ecpm;
}
