/*
 * A buffering sender built on one lock. send appends a timestamped Event while holding the
 * object's monitor. flush takes the whole list under the same monitor, empties it, and posts the
 * copy as one JSON array outside the lock, so sends made during the network call land in the fresh
 * list. The failure callback locks again before restoring the batch.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds statistics events until a flush, then posts them in one batch to the statistics server.
 * A batch that fails goes back to the front of the cache for the next flush.
 */
public class DefaultStatisticsSender implements StatisticsSender2 {
    private static final String TAG = StringDecoder.decode("");
    private final Context context;
    /**
     * Guarded by this object's monitor; although public, every access in this class happens inside
     * a synchronized method or block.
     */
    public final List<Event> events = new ArrayList<>();

    public DefaultStatisticsSender(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized void send(String eventKey, JSONObject dataJson) {
        // The timestamp is taken when the event is queued, not when it is posted.
        events.add(new Event(eventKey, dataJson, System.currentTimeMillis()));
    }

    @Override
    public void flush() {
        final List<Event> batch;
        synchronized (this) {
            if (events.isEmpty()) {
                return;
            }
            // Copying before clearing lets the lock be released before the slow JSON building and
            // network call.
            batch = new ArrayList<>(events);
            events.clear();
        }
        JSONArray array = new JSONArray();
        try {
            for (Event event : batch) {
                // Each array item carries the event's name, data and queue time under the keys
                // event, data and time.
                JSONObject item = new JSONObject();
                item.put("event", event.name);
                item.put("data", event.data);
                item.put("time", event.time);
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), StringDecoder.decode(""), StringDecoder.decode(""));
        NetRequest.requestBuilder(context).Url(url).JsonArray(array).Method(Request.Method.POST)
                .Success(response -> LogUtils.logi(TAG, StringDecoder.decode("") + batch.size()))
                .Fail(error -> {
                    LogUtils.loge(TAG, StringDecoder.decode("") + error.getMessage());
                    synchronized (DefaultStatisticsSender.this) {
                        // Example: if batch [A, B] fails while C was sent meanwhile, the list
                        // becomes [A, B, C], so the next flush resends A and B first.
                        events.addAll(0, batch);
                    }
                })
                .build().request();
    }

    /** One held event. */
    public static class Event {
        public final String name;
        public final JSONObject data;
        public final long time;

        Event(String name, JSONObject data, long time) {
            this.name = name;
            this.data = data;
            this.time = time;
        }
    }
}
