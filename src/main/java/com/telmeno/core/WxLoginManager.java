package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.DeviceLoginListener;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class WxLoginManager {

    private static final String MMKV_ID = StringDecoder.decode("");
    private static final String CTIME_KEY = StringDecoder.decode("");
    private static final String CURRENT_TIME_KEY = StringDecoder.decode("");
    private static final String USER_INFO_KEY = StringDecoder.decode("");


    private boolean loginFailed = false;
    private final DeviceActivateNetController loginClient;
    private final List<Response.Listener<WxUserLoginResult>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;
    private DeviceLoginListener loginListener;
    private long ctime;
    private long currentTimeStamp;

    private WxUserLoginResult userInfo;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;

    public WxLoginManager(Context context) {
        loginClient = new DeviceActivateNetController(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        currentTimeStamp = mmkv.decodeLong(StringDecoder.decode(""));
    }

    private void saveCtime(long ctime) {
        if (ctime == 0) {
            return;
        }
        this.ctime = ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
        mmkv.encode(CTIME_KEY, this.ctime);
    }

    public long getTimeStamp() {
        if (currentTimeStamp > 0) {
            return currentTimeStamp;
        }
        return ctime;
    }

    public void login(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        if (userInfo != null) {
            if (listener != null) {
                listener.onResponse(userInfo);
            }
            return;
        }
        if (!successCallbacks.isEmpty() || !errorCallbacks.isEmpty()) {
            if (listener != null) {
                successCallbacks.add(listener);
            }
            if (errorListener != null) {
                errorCallbacks.add(errorListener);
            }
            LogUtils.logi(null, StringDecoder.decode(""));
            return;
        }
        if (listener != null) {
            successCallbacks.add(listener);
        }
        if (errorListener != null) {
            errorCallbacks.add(errorListener);
        }
        loginFailed = false;
        loginClient.requestInit(object -> handleLoginSuccess(object), error -> handleLocalLoginFallback(error));
    }

    private void handleLoginSuccess(JSONObject object) {
        userInfo = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        if (userInfo != null) {
            userInfo.setDeviceId(AdCoreContext.getDeviceId(AdCoreContext.getContext()));
            DeviceActivator.getInstance().setLoginSuccess(true);
            bindWeixinFlag = userInfo.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            TimeCompat.updateCurrentTime(userInfo.getCurrentTimeStamp());
            saveCtime(userInfo.getCtime());
            CdidManager.getInstance().onLoginSuccess();
            cacheUserInfo(userInfo);
        }
        for (Response.Listener<WxUserLoginResult> callback : successCallbacks) {
            if (callback != null) {
                callback.onResponse(userInfo);
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
        if (loginListener != null) {
            loginListener.onSuccess(userInfo);
        }
    }

    private void handleLocalLoginFallback(VolleyError error) {
        WxUserLoginResult cached = readCachedUser();
        if (cached != null) {
            userInfo = cached;
            DeviceActivator.getInstance().setLoginSuccess(true);
            bindWeixinFlag = userInfo.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            CdidManager.getInstance().onLoginSuccess();
            for (Response.Listener<WxUserLoginResult> callback : successCallbacks) {
                if (callback != null) {
                    callback.onResponse(userInfo);
                }
            }
            if (loginListener != null) {
                loginListener.onSuccess(userInfo);
            }
        } else {
            loginFailed = true;
            DeviceActivator.getInstance().setLoginSuccess(false);
            for (Response.ErrorListener callback : errorCallbacks) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
            if (loginListener != null) {
                loginListener.onFail(error.getMessage());
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
    }

    private WxUserLoginResult readCachedUser() {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
            String json = mmkv.decodeString(USER_INFO_KEY);
            if (!TextUtils.isEmpty(json)) {
                WxUserLoginResult parsed = JSON.parseObject(json, WxUserLoginResult.class);
                parsed.setCurrentTimeStamp(System.currentTimeMillis());
                return parsed;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private void cacheUserInfo(WxUserLoginResult result) {
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
                String json = JSON.toJSONString(result);
                mmkv.encode(StringDecoder.decode(""), json);
            }
        });
    }

    public void loginWithWx(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        WxLoginResult.UserInfo wxUserInfo = wxLoginResult.getUserInfo();
        String nickName = wxUserInfo != null ? wxUserInfo.getNickName() : "";
        String avatarUrl = wxUserInfo != null ? wxUserInfo.getIconUrl() : "";
        loginClient.submitActivation(avatarUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(),
                object -> handleLoginCallback(listener, object),
                error -> notifyRequestError(errorListener, error));
    }

    private void handleLoginCallback(Response.Listener<WxUserLoginResult> listener, JSONObject object) {
        LogUtils.logi(StringDecoder.decode(""),
                StringDecoder.decode("") + object);
        userInfo = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        cacheUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (listener != null) {
            listener.onResponse(userInfo);
        }
    }

    public void refresh(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        loginClient.requestStatus(
                object -> notifyLoginSuccess(listener, object),
                error -> notifyLoginError(listener, errorListener, error));
    }

    public void setLoginListener(DeviceLoginListener listener) {
        if (userInfo != null) {
            listener.onSuccess(userInfo);
            return;
        }
        if (loginFailed) {
            listener.onFail(StringDecoder.decode(""));
            return;
        }
        this.loginListener = listener;
    }

    public void bindWeixin(String avatarUrl, String nickname, String openId, String unionId) {
        if (bindWeixinFlag) {
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }
        loginClient.submitActivation(avatarUrl, nickname, openId, unionId,
                object -> handleBindResponse(object),
                error -> logRequestError(error));
    }

    private void handleBindResponse(JSONObject object) {
        LogUtils.logi(StringDecoder.decode(""),
                StringDecoder.decode("") + object);
        userInfo = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        cacheUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    public void requestBindInfo(String bindType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), bindType);
        loginClient.submitBatch(params, listener, errorListener);
    }

    public void requestAliBind(String aliUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), aliUserId);
        loginClient.submitBatch(params, listener, errorListener);
    }

    public void setAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    private static void logRequestError(VolleyError error) {
        LogUtils.loge(StringDecoder.decode(""),
                StringDecoder.decode("") + error.getMessage());
    }

    private static void notifyLoginSuccess(Response.Listener<WxUserLoginResult> listener, JSONObject object) {
        if (listener != null) {
            WxUserLoginResult result = JSON.parseObject(object.toString(), WxUserLoginResult.class);
            listener.onResponse(result);
        }
    }

    private static void notifyLoginError(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener, VolleyError error) {
        if (errorListener != null) {
            LogUtils.logw(StringDecoder.decode(""),
                    StringDecoder.decode("") + error.getMessage());
            errorListener.onErrorResponse(error);
        }
    }

    private static void notifyRequestError(Response.ErrorListener errorListener, VolleyError error) {
        LogUtils.loge(StringDecoder.decode(""),
                StringDecoder.decode("") + error.getMessage());
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public long getCtime() {
        return ctime;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        if (currentTimeStamp == 0) {
            return;
        }
        this.currentTimeStamp = currentTimeStamp;
        MMKV mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
        mmkv.encode(CURRENT_TIME_KEY, this.currentTimeStamp);
    }

    public WxUserLoginResult getUserInfo() {
        return userInfo;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }
}
