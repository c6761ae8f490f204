package com.telmeno.core.statistics;

import org.json.JSONObject;

/**
 * A sender that may hold events before it sends them.
 */
public interface StatisticsSender2 {

    /**
     * Hands over one event; the sender may hold it until flush.
     */
    void send(String eventKey, JSONObject dataJson);

    /** Sends what is held. */
    void flush();
}
