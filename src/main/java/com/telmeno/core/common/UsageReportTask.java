/*
 * A Runnable that, when run, puts the two values fixed at construction into a JSON object and
 * hands it to AdCoreContext.trackEvent as one event.
 */
package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Reports time on screen: the milliseconds since the session's last report and today's opens.
 */
public class UsageReportTask implements Runnable {
    private final long elapsedMillis;
    private final int dailyCount;

    public UsageReportTask(long elapsedMillis, int dailyCount) {
        this.elapsedMillis = elapsedMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject args = new JSONObject();
        // A put failure is only printed; the event is still tracked with whatever keys were added.
        try {
            args.put("duration", elapsedMillis);
            args.put("count", dailyCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.trackEvent(StringDecoder.decode(""), args);
    }
}
