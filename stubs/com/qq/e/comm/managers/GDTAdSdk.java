package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Tencent (GDT) ad SDK's entry point (the SDK is not served): its manager gives the
 * buyer id that server bid requests carry, an anonymous id of this install.
 */
public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        private final String buyerId = UUID.randomUUID().toString();

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }
    }
}
