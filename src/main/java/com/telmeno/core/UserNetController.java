package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class UserNetController extends BaseNetController {

    private final String tag = this.getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }
    public void requestCoin(int flag, int count, String message, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), flag);
            if(count > 0) {
                param.put(StringDecoder.decode(""), count);
            }
            param.put(StringDecoder.decode(""), message);
            requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        }catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }
    public void requestDevice(int action, int extend, String source, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), action);
            param.put(StringDecoder.decode(""), extend);
            param.put(StringDecoder.decode(""), source);

            requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        }catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

}
