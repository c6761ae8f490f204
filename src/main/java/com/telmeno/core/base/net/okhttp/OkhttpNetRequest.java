package com.telmeno.core.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class OkhttpNetRequest {

    private static OkHttpClient client;

    protected static final String TAG = StringDecoder.decode("");

    public static OkHttpClient newOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    public static void request(Context context, String url, JSONObject request, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
            JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
            String timeKey = StringDecoder.decode("");
            try {
                pheadJson.put(timeKey, System.currentTimeMillis());
                String sign = EncodeUtils.encodeHead(pheadJson);
                String signKey = StringDecoder.decode("");
                pheadJson.put(signKey, sign);
            } catch (JSONException e) {
            }
            final String headValue = pheadJson.toString();
            Headers.Builder headersBuilder = new Headers.Builder();
            String headerName = StringDecoder.decode("");
            headersBuilder.addUnsafeNonAscii(headerName, headValue);

            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .headers(headersBuilder.build());
            if (request != null) {
                JSONObject realRequest = new JSONObject();
                try {
                    realRequest.put(StringDecoder.decode(""), request);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                String realData = realRequest.toString();
                realData = EncodeUtils.encrypt(realData);
                RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("")), realData);
                builder.post(body);
            }
            Request okRequest = builder.build();
            newOkHttpClient().newCall(okRequest).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> notifyFailure(call, headValue, request, e, errorListener));
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String result = body.string();
                            String realResponse = EncodeUtils.decrypt(result);
                            JSONObject resultObject = new JSONObject(realResponse);
                            int errorCode = resultObject.optInt(StringDecoder.decode(""));
                            if (errorCode == 0) {//成功
                                if (listener != null) {
                                    ThreadUtils.runInUIThread(() -> notifySuccess(call, headValue, request, resultObject, listener));
                                }
                            } else {//出错
                                String msg = resultObject.optString(StringDecoder.decode(""));
                                StarbabaServerError error = new StarbabaServerError();
                                error.setErrorCode(errorCode);
                                error.setMessage(msg);
                                if (errorListener != null) {
                                    ThreadUtils.runInUIThread(() -> notifyServerError(call, headValue, request, resultObject, errorListener, error));
                                }
                            }
                        } else {
                            NullPointerException npe = new NullPointerException(StringDecoder.decode(""));
                            VolleyError error = new ParseError(npe);
                            error.setStackTrace(npe.getStackTrace());
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> notifyNullResponse(call, headValue, request, npe, errorListener, error));
                            }
                        }
                    } catch (Exception e) {
                        if (LogUtils.isLogEnable()) {
                            e.printStackTrace();
                        }
                        VolleyError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> notifyError(call, headValue, request, e, errorListener, error));
                        }
                    }
                }

                private void notifySuccess(Call call, String headValue, JSONObject request, JSONObject resultObject, com.android.volley.Response.Listener<JSONObject> listener) {
                    logResponse(call, headValue, request, resultObject);
                    listener.onResponse(resultObject.optJSONObject(StringDecoder.decode("")));
                }

                private void notifyServerError(Call call, String headValue, JSONObject request, JSONObject resultObject, com.android.volley.Response.ErrorListener errorListener, StarbabaServerError error) {
                    logResponse(call, headValue, request, resultObject);
                    errorListener.onErrorResponse(error);
                }

                private void notifyNullResponse(Call call, String headValue, JSONObject request, NullPointerException npe, com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                    logError(call, headValue, request, npe);
                    errorListener.onErrorResponse(error);
                }

                private void notifyError(Call call, String headValue, JSONObject request, Exception e, com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                    logError(call, headValue, request, e);
                    errorListener.onErrorResponse(error);
                }

                private void notifyFailure(Call call, String headValue, JSONObject request, IOException e, com.android.volley.Response.ErrorListener errorListener) {
                    logError(call, headValue, request, e);
                    errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                }
           });
    }

    private static void logResponse(@NonNull Call call, String headValue, JSONObject request, JSONObject resultObject) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));

            LogUtils.logv(TAG, StringDecoder.decode(""));

            Request realRequest = call.request();
            String method = realRequest.method();
            LogUtils.logv(TAG, StringDecoder.decode("") + method);
            LogUtils.logv(TAG, StringDecoder.decode("") + realRequest.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (request == null ? "" : request.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headValue);
            LogUtils.logv(TAG, StringDecoder.decode("") + resultObject);

            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    private static void logError(@NonNull Call call, String headValue, JSONObject request, Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));

            LogUtils.logv(TAG, StringDecoder.decode(""));

            Request realRequest = call.request();
            String method = realRequest.method();
            LogUtils.logv(TAG, StringDecoder.decode("") + method);
            LogUtils.logv(TAG, StringDecoder.decode("") + realRequest.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (request == null ? "" : request.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headValue);
            LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());

            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }
}
