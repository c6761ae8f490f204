/*
 * Stand-in for the ROI statistics SDK's ad enums (com.bytedance.uroi, not served): the values this
 * SDK names.
 */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum Operate { ad_show, ad_click }

    public enum ADN { bytedance_pangle, gdt, baidu, other }

    public enum UnionType { waterfall_target, unknown_price }
}
