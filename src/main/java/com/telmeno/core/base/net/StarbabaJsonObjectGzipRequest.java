package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.telmeno.core.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class StarbabaJsonObjectGzipRequest extends StarbabaJsonObjectRequest {
    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String authValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, authValue, listener, errorListener);
    }

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String authValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, authValue, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {
        return FileUtil.getGZIPBytes(super.getBody());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers =  new HashMap<>(super.getHeaders());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }
}
