package com.telmeno.core.sensorsdata;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * Tracks the SDK's analytics events with their properties: each one is logged and sent through the
 * Sensors data client.
 */
public class SensorsReporter {
    private static final String TAG = "SensorsReporter";
    private static final SensorsReporter instance = new SensorsReporter();

    public static SensorsReporter getInstance() {
        return instance;
    }

    public void track(String event, JSONObject properties) {
        // Logged before sending, so the log holds every event whether or not it reaches the
        // server.
        LogUtils.logi(TAG, event + " " + properties);
        SensorsDataClient.getInstance().execUpload(AdCoreContext.getContext(), event, properties);
    }
}
