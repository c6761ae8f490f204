package com.telmeno.core;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StatsReporter {
    public static void reportWithTime(String event, long time) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(StringDecoder.decode(""), event);
            jsonBody.put(StringDecoder.decode(""), time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.trackEvent(StringDecoder.decode(""), jsonBody);
    }
    public static void reportWithFlag(String event, boolean flag) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(StringDecoder.decode(""), event);
            jsonBody.put(StringDecoder.decode(""), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.trackEvent(StringDecoder.decode(""), jsonBody);
    }
    public static void reportSampling(boolean isSamplingRequest, int adId, long cost){
        String message = StringDecoder.decode("") + isSamplingRequest +StringDecoder.decode("") + adId +
                StringDecoder.decode("") + cost;
        LogUtils.logi(StringDecoder.decode(""), message);
       StatsReporter.reportWithFlag(StringDecoder.decode(""), isSamplingRequest);
    }
    public static void reportSamplingCount(boolean isSamplingRequest, long time, int adId){
        StatsReporter.reportWithTime(StringDecoder.decode(""), time);
        }

}
