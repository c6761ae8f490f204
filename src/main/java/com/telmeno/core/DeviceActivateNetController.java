/*
 * Posts JSON bodies to the account service of the SDK's server. Each public method builds its body
 * and hands it to post, which sends a POST to getUrl of its path with the caller's listeners for
 * success and failure. requestInit and requestStatus send an empty object; submitActivation sends
 * the WeChat profile fields; submitBatch copies each map entry as a field. An exception in a try
 * block is only logged, so the caller's listeners may never hear of that call.
 */
package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.IServerFunName;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * The device login server: login, WeChat activation, login status and bind queries.
 */
public class DeviceActivateNetController extends BaseNetController {

    /**
     * The runtime class's simple name, so a subclass logs under its own name.
     */
    private final String tag = this.getClass().getSimpleName();

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    public void requestInit(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void submitActivation(String avatarUrl, String nickName, String openId, String unionId,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject param = new JSONObject();
            param.put("avatarUrl", avatarUrl);
            param.put("nickName", nickName);
            param.put("openId", openId);
            param.put("unionId", unionId);
            post(StringDecoder.decode(""), param, listener, errorListener);
        } catch (Exception e) {
            LogUtils.loge(tag, e);
        }
    }

    public void requestStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void submitBatch(HashMap<String, String> params, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        try {
            JSONObject param = new JSONObject();
            // With org.json, a null value leaves its key out of the body.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                param.put(entry.getKey(), entry.getValue());
            }
            post(StringDecoder.decode(""), param, listener, errorListener);
        } catch (Exception e) {
            LogUtils.loge(tag, e);
        }
    }

    private void post(String path, JSONObject param, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // Responses and errors go straight to the caller's listeners; nothing here reads them.
        requestBuilder()
                .Url(getUrl(path))
                .Json(param)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        // The base reads this name as the server service that this controller's requests go to.
        return IServerFunName.ACCOUNT_SERVICE;
    }
}
