package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * @ClassName SecurityNetRequest
 * @Description 安全
 */
public final class SecurityNetRequest
        extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(final String head, JSONObject request) {

        Response.Listener<JSONObject> listener = jsonObject -> {
            logAndNotifySuccess(head, jsonObject);
        };

        Response.ErrorListener errorListener = volleyError -> {
            logAndNotifyError(head, volleyError);
        };

        SecurityJsonObjectRequest jsonObjectRequest = new SecurityJsonObjectRequest(mMethod,
                mRequestUrl, request, head, listener,
                errorListener, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            jsonObjectRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            String TAG = StringDecoder.decode("");
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
            if (mRequestArray != null) {
                LogUtils.logv(TAG, StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(TAG, StringDecoder.decode("") + head);
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
        return jsonObjectRequest;
    }

    private void logAndNotifySuccess(String head, JSONObject jsonObject) {
        if (LogUtils.isLogEnable()) {
            String TAG = StringDecoder.decode("");
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(TAG, StringDecoder.decode("") + head);
            LogUtils.logv(TAG, StringDecoder.decode("") + (jsonObject != null ? jsonObject.toString() : ""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }

        if (mListener != null) {
            mListener.onResponse(jsonObject);
        }
    }

    private void logAndNotifyError(String head, VolleyError volleyError) {
        if (LogUtils.isLogEnable()) {
            String TAG = StringDecoder.decode("");
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(TAG, StringDecoder.decode("") + head);
            LogUtils.logv(TAG, StringDecoder.decode("") + (volleyError != null ? volleyError.getMessage() : ""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(volleyError);
        }
    }

    private static class SecurityJsonObjectRequest extends JsonRequest<String> {

        public static final int STATUS_SUCCESS = 0;
        private int mExpectedCode = STATUS_SUCCESS;

        private String mAuthValue;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String authValue,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            super(method, url, EncodeUtils.encrypt(jsonRequest.toString()),
                    response -> parseAndDeliver(listener, errorListener, response), errorListener);
            if(LogUtils.isLogEnable()){
                final String body = EncodeUtils.encrypt(jsonRequest.toString());
                String TAG = StringDecoder.decode("");
                LogUtils.logv(TAG, StringDecoder.decode("") + body);
            }
            mExpectedCode = successCode;
            mAuthValue = authValue;
            try {
                JSONObject authObj = new JSONObject(authValue);
                if (authObj.has(StringDecoder.decode(""))) {
                    authObj.remove(StringDecoder.decode(""));
                    mAuthValue = authObj.toString();
                }
            } catch (JSONException ie){
                // not JSON: the raw value is sent as it is
            }
        }

        private static void parseAndDeliver(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String response){
            if (listener != null) {
                try {
                    JSONObject jsonResp = new JSONObject(response);
                    listener.onResponse(jsonResp);
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }

            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(mAuthValue)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), mAuthValue);
                return map;
            }else{
                return super.getHeaders();
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String encodedContent = new String(response.data);
                String decodedContent = EncodeUtils.decrypt(encodedContent);
                return Response.success(decodedContent, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(String response) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(StringDecoder.decode(""));

                if (code == mExpectedCode) {
                    String data = jsonObject.optString(StringDecoder.decode(""));

                    if (data == null || StringDecoder.decode("").equals(data) || "".equals(data)) {
                        super.deliverResponse(StringDecoder.decode(""));
                    } else {
                        super.deliverResponse(data);
                    }

                } else {
                    String errorMsg = jsonObject.optString(StringDecoder.decode(""));
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(errorMsg);
                    deliverError(serverError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public SecurityNetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }

            return new SecurityNetRequest(this);
        }
    }
}
