package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected int mMethod;
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mSuccessCode;

    protected NetRequest(NetRequestBuilder builder) {
        this.mRequestData = builder.requestData;
        this.mRequestArray = builder.requestArray;
        this.mRequestUrl = builder.url;
        this.mListener = builder.listener;
        this.mErrorListener = builder.errorListener;
        this.mContext = builder.context;
        this.mDefaultRetryPolicy = builder.retryPolicy;
        this.mRequestQueue = builder.requestQueue;
        this.mMethod = builder.method;
        this.mSuccessCode = builder.successCode;
    }

    private void logAndDeliverError(final String headers, final VolleyError error) {
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode("") + headers);
        LogUtils.logv(TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(TAG, StringDecoder.decode(""));

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }


    private void logAndDeliverResponse(String headers, JSONObject response) {
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode("") + headers);
        LogUtils.logv(TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
        LogUtils.logv(TAG, StringDecoder.decode(""));

        if (mListener != null) {
            mListener.onResponse(response);
        }
    }


    public static class NetRequestBuilder {
        private JSONObject requestData;
        private JSONArray requestArray;
        private int method = Request.Method.POST;
        private String url;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;
        private Context context;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        private int successCode = 0;

        private NetRequestBuilder(Context context) {
            this.context = context;
        }

        static NetRequestBuilder newBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.requestQueue = requestQueue;
            return builder;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public NetRequestBuilder Json(JSONObject requestData) {
            this.requestData = requestData;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray requestArray) {
            this.requestArray = requestArray;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }

        public NetRequestBuilder SuccessCode(int code) {
            this.successCode = code;
            return this;
        }

        public NetRequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public NetRequest build() {
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new NetRequest(this);
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        return NetRequestBuilder.newBuilder(context, NetWorker.getRequestQueue(context));
    }

    protected Request<?> createRequest(final String headers, final JSONObject jsonObject) {
        Request<JSONObject> request = new StarbabaJsonObjectRequest(this.mMethod, this.mRequestUrl, jsonObject, headers, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                NetRequest.this.logAndDeliverResponse(headers, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetRequest.this.logAndDeliverError(headers, error);
            }
        }, mSuccessCode);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        if (mRequestArray != null) {
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        }
        LogUtils.logv(TAG, StringDecoder.decode("") + headers);
        LogUtils.logv(TAG, StringDecoder.decode(""));

        return request;
    }

    public final void request() {
        try {
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public final void requestOpen() {
        try {
            Request<?> request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    protected String transformHearer(boolean isOpenUrl) throws JSONException {

        JSONObject jsonObject = NetSeverUtils.getPheadJson(mContext);
        long time = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(""), time);
        String sig;
        if(isOpenUrl){
             sig = EncodeUtils.encodeAdHead(jsonObject);
        }else{
             sig = EncodeUtils.encodeHead(jsonObject);
        }
        jsonObject.put(StringDecoder.decode(""), sig);
        SecureVerifier.SecureVerifyAdHead(jsonObject);
        return jsonObject.toString();
    }

    protected JSONObject transformJson() {
        return (mRequestArray != null && mRequestArray.length() > 0) ? NetSeverUtils.getParamJsonArray(mRequestArray) : NetSeverUtils.getParamJsonObject(mRequestData);
    }

}
