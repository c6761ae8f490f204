package com.telmeno.core.statistics;

import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

/**
 * The stat cache's filter: drops what the app's own filter drops; with none, drops nothing.
 */
public class StatCacheCallback implements StatFilter {
    /**
     * May be null; intercept then keeps every event.
     */
    private final StatFilter appFilter;

    public StatCacheCallback(StatFilter appFilter) {
        this.appFilter = appFilter;
    }

    @Override
    public boolean intercept(String eventKey, JSONObject dataJson) {
        return appFilter != null && appFilter.intercept(eventKey, dataJson);
    }
}
