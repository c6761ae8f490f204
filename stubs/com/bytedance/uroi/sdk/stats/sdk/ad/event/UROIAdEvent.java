/*
 * Stand-in for the ROI statistics SDK's ad event (com.bytedance.uroi, not served): the builder keeps
 * each field it is given under the field's name.
 */
package com.bytedance.uroi.sdk.stats.sdk.ad.event;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UROIAdEvent {
    public final Map<String, Object> params;

    private UROIAdEvent(Map<String, Object> params) {
        this.params = Collections.unmodifiableMap(params);
    }

    public static class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Builder ad_placement_id(String value) {
            return put("ad_placement_id", value);
        }

        public Builder ad_operate(UROIAdEnum.Operate value) {
            return put("ad_operate", value);
        }

        public Builder ad_adn(UROIAdEnum.ADN value) {
            return put("ad_adn", value);
        }

        public Builder if_price(boolean value) {
            return put("if_price", value);
        }

        public Builder event_id_cp(String value) {
            return put("event_id_cp", value);
        }

        public Builder ad_third_sdk_version(String value) {
            return put("ad_third_sdk_version", value);
        }

        public Builder statisticssdk_ad_id(String value) {
            return put("statisticssdk_ad_id", value);
        }

        public Builder ad_union_type(UROIAdEnum.UnionType value) {
            return put("ad_union_type", value);
        }

        public Builder ad_price(String value) {
            return put("ad_price", value);
        }

        public UROIAdEvent build() {
            return new UROIAdEvent(new LinkedHashMap<>(params));
        }
    }
}
