package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * @ClassName StarbabaJsonObjectRequest
 * @Description 根据服务器返回的status 判断成功与失败
 */
public class StarbabaJsonObjectRequest extends JsonObjectRequest {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;


    private int mExpectedCode = STATUS_SUCCESS;

    private String mAuthValue;

    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest, String authValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, authValue, listener, errorListener, STATUS_SUCCESS);
    }

    @Override
    public byte[] getBody() {
       return super.getBody();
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
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String decodeStr = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(decodeStr), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest, String authValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mAuthValue = authValue;
        try {
            JSONObject authObj = authValue != null ? new JSONObject(authValue) : new JSONObject();
            if (authObj.has(StringDecoder.decode(""))) {
                authObj.remove(StringDecoder.decode(""));
                mAuthValue = authObj.toString();
            }
        } catch (JSONException e) {
                e.printStackTrace();
        }
        mExpectedCode = successCode;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);
        try {
            int code = response.optInt(StringDecoder.decode(""));

            if (code == mExpectedCode) {
                String data = response.optString(StringDecoder.decode(""));

                if (data == null || StringDecoder.decode("").equals(data) || "".equals(data)) {
                    super.deliverResponse(new JSONObject());
                } else {
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
                }

            } else {
                String errorMsg = response.optString(StringDecoder.decode(""));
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
