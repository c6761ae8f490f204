/*
 * A lazily created singleton network controller pointed at its own host. getHost and getFunName
 * supply the URL parts that BaseNetController's getUrl joins. report posts any JSON body there
 * with the caller's callbacks, and execUpload wraps an event key and its properties into that body
 * with callbacks that only log.
 */
package com.telmeno.core.sensorsdata;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The Sensors data server's client: posts reports and third-party statistics events.
 */
public class SensorsDataClient extends BaseNetController {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Volatile for the double-checked locking in getInstance, which builds the client once from
     * the application context.
     */
    private static volatile SensorsDataClient instance;

    private SensorsDataClient(Context context) {
        super(context);
    }

    public static SensorsDataClient getInstance() {
        if (instance == null) {
            synchronized (SensorsDataClient.class) {
                if (instance == null) {
                    instance = new SensorsDataClient(AdCoreContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Overridden so that requests from this controller use this host.
     */
    @Override
    protected String getHost() {
        return NetSeverUtils.getHostXmsensors();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * The body is sent as given; callers choose what happens on success and on failure.
     */
    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(data).Method(Request.Method.POST)
                .Success(listener).Fail(errorListener).build().request();
    }

    /** Sends one statistics event with its properties; the answer is only logged. */
    public void execUpload(Context context, String eventKey, JSONObject properties) {
        // On a put failure the event is still sent, without the keys that failed.
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventKey);
            event.put("properties", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(event, response -> LogUtils.logd(TAG, eventKey),
                error -> LogUtils.loge(TAG, eventKey + error.getMessage()));
    }
}
