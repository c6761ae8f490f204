package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Hands statistics events to the stat cache, and calls plain report URLs.
 */
public class StatisticsSender {
    private static final String TAG = StringDecoder.decode("");
    protected final Context context;

    public StatisticsSender(Context context) {
        // Only the application context is kept, so a sender that outlives an activity does not
        // hold on to it.
        this.context = context.getApplicationContext();
    }

    public void uploadEvent(String eventName, JSONObject eventData) {
        // Queued in the stat cache rather than sent at once.
        StatCacheManager.getInstance(context).send(eventName, eventData);
    }

    /** Calls a report URL with a GET; the reply is only logged. */
    public void requestUrl(String url) {
        // A failed call is only logged, not retried.
        GETNetRequest.requestBuilder(context).Url(url)
                .Success(response -> LogUtils.logi(TAG, StringDecoder.decode("") + url))
                .Fail(error -> LogUtils.loge(TAG, StringDecoder.decode("") + error.getMessage()))
                .build().request();
    }
}
