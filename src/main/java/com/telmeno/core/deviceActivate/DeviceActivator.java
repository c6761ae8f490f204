package com.telmeno.core.deviceActivate;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The device's activation service: here, the reports of the ad-value tasks (a task id and its value)
 * posted to the SDK's own server.
 */
public class DeviceActivator extends BaseNetController {
    private static final String TAG = StringDecoder.decode("");
    private static volatile DeviceActivator instance;

    private DeviceActivator(Context context) {
        super(context);
    }

    public static DeviceActivator getInstance() {
        if (instance == null) {
            synchronized (DeviceActivator.class) {
                if (instance == null) {
                    instance = new DeviceActivator(AdCoreContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void reportEvent(int taskId, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), taskId);
            body.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(body).Method(1)
                .Success(response -> LogUtils.logd(TAG, StringDecoder.decode("") + taskId))
                .Fail(error -> LogUtils.loge(TAG, StringDecoder.decode("") + taskId + error.getMessage()))
                .build().request();
    }
}
