package com.telmeno.core.sensorsdata;

import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * Tracks the SDK's analytics events with their properties; for now each one goes to the debug log.
 */
public class SensorsReporter {
    private static final String TAG = "SensorsReporter";
    private static final SensorsReporter instance = new SensorsReporter();

    public static SensorsReporter getInstance() {
        return instance;
    }

    public void track(String event, JSONObject properties) {
        LogUtils.logi(TAG, event + " " + properties);
    }
}
