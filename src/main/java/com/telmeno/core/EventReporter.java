package com.telmeno.core;

/**
 * One rule of the ad-request gate ({@link AdStrategyHub}): it sees the requests and their results,
 * and answers a query with 0 (allow) or its own refusal code.
 */
public interface EventReporter {
    void reportEvent(String loader, String slotName, String type);

    void reportDetail(String loader, String slotName, String type, int code, String detail);

    /**
     * A non-zero answer is this rule's refusal code, so 0 must stay reserved for allow.
     */
    int checkEvent(String slot, String type, String key, boolean forced, boolean caching);
}
