package com.telmeno.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.telmeno.core.base.common.account.CoinBean;
import com.telmeno.core.base.common.account.UserEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetRequestNotify;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoManager {

    private static UserInfoManager instance = null;
    private Context context;
    private UserNetController netController;
    private volatile UserInfoBean userInfo;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new UserNetController(this.context);
    }

    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    public void fetchUserInfo(final ICommonRequestListener<UserInfoBean> listener) {
        netController.requestUserInfo(object -> handleUserInfo(listener, object), error -> notifyError(listener, error));
    }

    private static void notifyError(ICommonRequestListener listener, VolleyError volleyError) {
        NetRequestNotify.error(listener, volleyError.getMessage());
    }

    private void handleUserInfo(ICommonRequestListener listener, JSONObject jsonObject) {
        UserInfoBean info = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        cacheUserInfo(info);
        NetRequestNotify.success(listener, info);
    }
    public void fetchUserInfoEvent() {
        EventBus.getDefault().post(new UserEvent(1));
        netController.requestUserInfo(object -> handleUserEvent(object), error -> onFetchUserInfoEventError(error));
    }
    private static void onFetchUserInfoEventError(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(3));
    }

    private void handleUserEvent(JSONObject jsonObject) {
        UserInfoBean info = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        cacheUserInfo(info);
        EventBus.getDefault().post(new UserEvent(2, info));
    }
    public void requestCoin(int coinType, int count, String reason, UserInfoCallback callback) {
        EventBus.getDefault().post(new UserEvent(11));
        netController.requestCoin(coinType, count, reason, object -> handleCoinUpdate(callback, object), error -> onCoinUpdateError(callback, error));

    }

    private void handleCoinUpdate(final UserInfoCallback callback, JSONObject jsonObject) {
        UserInfoBean info = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        cacheUserInfo(info);
        EventBus.getDefault().post(new UserEvent(12, info));
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> notifyCoinSuccess(callback, info));
        }
    }

    private static void onCoinUpdateError(UserInfoCallback callback, VolleyError error) {
        EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> notifyCoinFail(callback, error));
        }
    }

    public void requestDevice(int flag, int days, String extras) {
        EventBus.getDefault().post(new UserEvent(21));
        netController.requestDevice(flag, days, extras, object -> handleDeviceResult(object), error -> onRequestDeviceError(error));
    }

    private static void onRequestDeviceError(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(23));
    }

    private void handleDeviceResult(JSONObject jsonObject) {
        UserInfoBean info = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        cacheUserInfo(info);
        EventBus.getDefault().post(new UserEvent(22, info));
    }

    private void cacheUserInfo(UserInfoBean info) {
        if (info != null) {
            synchronized (CoinBean.class) {
                this.userInfo = info;
            }
        }
    }

    private static void notifyCoinSuccess(UserInfoCallback callback, UserInfoBean info) {
        callback.onSuccess(info);
    }

    private static void notifyCoinFail(UserInfoCallback callback, VolleyError error) {
        callback.onFail(error.getMessage());
    }


}
