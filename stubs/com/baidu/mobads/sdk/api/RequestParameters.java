/*
 * Stand-in for the Baidu ad SDK's RequestParameters (com.baidu.mobads.sdk.api, not served): the
 * extras and the width of an ad request. Only the members this SDK calls.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> extras;
    private final int width;

    private RequestParameters(Builder builder) {
        extras = builder.extras;
        width = builder.width;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getWidth() {
        return width;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private int width;

        public Builder addCustExt(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
