package com.telmeno.core;

import com.telmeno.core.base.common.account.UserInfoBean;

/**
 * 用户信息回调接口
 */
public interface UserInfoCallback {
    /**
     * 获取用户信息成功
     *
     * @param userInfo 用户信息实体类
     */
    void onSuccess(UserInfoBean userInfo);

    /**
     * 获取用户信息失败
     *
     * @param errorMsg 错误信息
     */
    void onFail(String errorMsg);
}
