package com.telmeno.core.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.base.net.AbstractNetRequest;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    private final Message requestMessage;
    private final T prototype;
    private boolean customResponse;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;
        prototype = builder.prototype;
        customResponse = builder.customResponse;
        mSuccessCode = ProtobufRequest.STATUS_SUCCESS;
    }

    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {
        private Message requestMessage;
        private T prototype;
        private boolean customResponse = false;

        private ProtobufBuilder<T> setPrototype(T prototype) {
            this.prototype = prototype;
            return this;
        }

        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestMessage) {
            this.requestMessage = requestMessage;
            return this;
        }

        public ProtobufBuilder<T> customResponse() {
            customResponse = true;
            return this;
        }

        private ProtobufBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public ProtobufNetRequest<T> build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }

    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        private final Response.Listener<T> listener;
        private final Object lock = new Object();
        private final String authToken;
        private final MessageLite requestMessage;
        private final T prototype;
        public final static int STATUS_SUCCESS = 0;
        private final boolean rawResponse;
        public ProtobufRequest(int method, String url, String authToken, MessageLite requestMessage, T prototype, boolean rawResponse,
                               Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestMessage = requestMessage;
            this.listener = listener;
            this.prototype = prototype;
            this.rawResponse = rawResponse;
        }

        @Override
        public byte[] getBody() {
            if (requestMessage != null)
                return requestMessage.toByteArray();
            else
                return null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(""), authToken);
                return headers;
            } else
                return super.getHeaders();
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                if (rawResponse) {
                    deliverMessage(ByteString.copyFrom(response));
                    return;
                }
                NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);
                if (LogUtils.isLogEnable())
                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode("") + JsonFormat.printToString(resp));
                if (resp.getCode() == STATUS_SUCCESS) {
                    deliverMessage(resp.getData());
                } else {
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(resp.getCode());
                    error.setMessage(resp.getMsg());
                    deliverError(error);
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable())
                    e.printStackTrace();
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

        private void deliverMessage(ByteString data) throws InvalidProtocolBufferException {
            if (listener != null) {
                Response.Listener<T> currentListener;
                synchronized (lock) {
                    currentListener = listener;
                }
                currentListener.onResponse((T) prototype.newBuilderForType().mergeFrom(data).build());
            }
        }
    }

    static public <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T prototype) {
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).setPrototype(prototype);
    }

    @Override
    protected Request<?> createRequest(final String head, JSONObject data) {
        Response.Listener<T> listener = response -> notifySuccess(head, response);
        Response.ErrorListener errorListener = error -> notifyError(head, error);

        ProtobufRequest<T> req = new ProtobufRequest<T>(mMethod, mRequestUrl, head, requestMessage, prototype, customResponse, listener, errorListener);

        if (mDefaultRetryPolicy != null) {
            req.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            req.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());

            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }

            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + head);

            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return req;
    }

    private void notifyError(String head, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + head);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    private void notifySuccess(String head, T response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + head);
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

}
