package com.telmeno.core;

import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.sensorsdata.SensorsDataClient;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SensorsUploadState {

    private final AtomicLong lastTime = new AtomicLong(0);
    private final AtomicBoolean uploading = new AtomicBoolean(false);
    private static final String LAST_TIME_KEY = StringDecoder.decode("");
    private static final String ENABLED_KEY = StringDecoder.decode("");

    private static void onSuccess(JSONObject json) {

        SensorsUploadState.getInstance().setEnabled(true);
    }

    private void onError(VolleyError error) {
        uploading.set(false);

    }

    private static class InstanceHolder {
        private static final SensorsUploadState INSTANCE = new SensorsUploadState();
    }

    public static SensorsUploadState getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        uploading.set(enabled);
        MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        store.encode(ENABLED_KEY, enabled);
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public long getLastTime() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + lastTime);
        return lastTime.get();
    }

    public boolean isUploading() {
        return uploading.get();
    }

    public void upload() {
        if (!uploading.compareAndSet(false, true)) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(""), true);
            SensorsDataClient.getInstance().report(extra, json -> onSuccess(json), error -> onError(error));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    private SensorsUploadState() {
        MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        lastTime.set(store.decodeLong(LAST_TIME_KEY, 0L));
        uploading.set(store.decodeBool(ENABLED_KEY, false));
    }

}
