package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U>{
    final protected static String TAG = StringDecoder.decode("");
    protected Context mContext;
    protected int mMethod;
    protected int mSuccessCode;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull protected String mRequestUrl;
    protected Response.Listener<U> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;

    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    public final void request() {
        try {
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHearer(boolean isAD) throws JSONException {
        JSONObject pheadJson = NetSeverUtils.getPheadJson(mContext);
        long time = TimeCompat.currentTimeMillis();
        pheadJson.put(StringDecoder.decode(""), time);
        String sign = "";
        if (isAD) {
            sign = EncodeUtils.encodeAdHead(pheadJson);
        } else {
            sign = EncodeUtils.encodeHead(pheadJson);
        }
        pheadJson.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(pheadJson);
        return pheadJson.toString();
    }

    protected JSONObject transformJson() {
        JSONObject body = null;
        if (mRequestArray != null && mRequestArray.length() > 0) {
            body = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            body = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        return body;
    }

    protected abstract Request<?> createRequest(String head, JSONObject jsonBody);

    public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {
        protected Context mContext;
        // POST by default
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode;
        protected String mRequestUrl;
        protected Response.Listener<U> mListener;
        protected Response.ErrorListener mErrorListener;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            this.mContext = context;
            this.mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<T, U> Method(int method) {
            this.mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            this.mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> SuccessCode(int code) {
            this.mSuccessCode = code;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject requestData) {
            this.mRequestData = requestData;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray requestArray) {
            this.mRequestArray = requestArray;
            return this;
        }

        public abstract T build();
    }
}
