package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class WxBindNetController extends BaseNetController {
    private final static String bindPath = StringDecoder.decode("");

    protected WxBindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(String path, String funName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), path, funName);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("" );
    }

    public void bindWx(String adId, String sid, String adv, String code, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), adId);
            json.put(StringDecoder.decode(""), sid);
            json.put(StringDecoder.decode(""), adv);
            json.put(StringDecoder.decode(""), code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder().Url(getUrl(bindPath)).Json(json)
                .Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }
}
