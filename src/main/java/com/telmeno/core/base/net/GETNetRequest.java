package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
    }

    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    @Override
    protected Request<?> createRequest(String head, JSONObject jsonBody) {
        Response.Listener<String> listener = response -> deliverResponse(head, response);
        Response.ErrorListener errorListener =  error -> deliverError(head, error);
        // always a GET request
        StringRequest request = new StringRequest(Request.Method.GET, mRequestUrl,listener, errorListener);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        }
        return request;
    }

    private void deliverResponse(String head, String response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode("")+mMethod);
            LogUtils.logv(TAG, StringDecoder.decode("")+mRequestUrl);
            LogUtils.logv(TAG, StringDecoder.decode("")+(mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(TAG, StringDecoder.decode("")+head);
            LogUtils.logv(TAG, StringDecoder.decode("")+(response != null ? response : ""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }

        if (mListener != null) {
            mListener.onResponse(response);
        }
    }


    private void deliverError(String head, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode("")+mMethod);
            LogUtils.logv(TAG, StringDecoder.decode("")+mRequestUrl);
            LogUtils.logv(TAG, StringDecoder.decode("")+(mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(TAG, StringDecoder.decode("")+head);
            LogUtils.logv(TAG, StringDecoder.decode("")+(error != null ? error.getMessage() : ""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new GETNetRequest(this);
        }
    }

}
