package com.telmeno.core.base.wx;

/**
 * Hears how a WeChat sign-in ended.
 */
public interface IWxLoginResultCallback {
    void onLoginSuccess(WxUserInfo info);

    void onLoginFail(String message);
}
