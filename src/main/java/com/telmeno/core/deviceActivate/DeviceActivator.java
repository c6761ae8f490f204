/*
 * A lazily created singleton network controller. getInstance builds it once from the application
 * context, and the two setters only store state in volatile fields. reportEvent posts a task id
 * with its value as JSON to a path under this controller's function name and logs the outcome;
 * BaseNetController's builder forms and sends the request.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The device's activation service: it keeps whether the login succeeded and how fetching the OAID
 * ended (OaidManager: 3 got it, 4 failed), and posts the reports of the ad-value tasks (a task id
 * and its value) to the SDK's own server.
 */
public class DeviceActivator extends BaseNetController {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DeviceActivator instance;
    private volatile boolean loginSuccess;
    private volatile int oaidState;

    private DeviceActivator(Context context) {
        super(context);
    }

    public static DeviceActivator getInstance() {
        if (instance == null) {
            synchronized (DeviceActivator.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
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

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public void setOaidState(int oaidState) {
        this.oaidState = oaidState;
    }

    public void reportEvent(int taskId, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("taskId", taskId);
            body.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted asynchronously; the lambdas capture taskId, so each log line names its task on
        // both success and failure.
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(body).Method(Request.Method.POST)
                .Success(response -> LogUtils.logd(TAG, StringDecoder.decode("") + taskId))
                .Fail(error -> LogUtils.loge(TAG, StringDecoder.decode("") + taskId + error.getMessage()))
                .build().request();
    }
}
