package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides which statistics events are dropped before they are cached.
 */
public interface StatFilter {

    /** @return true to drop the event */
    boolean intercept(String eventKey, JSONObject dataJson);
}
