package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.WxLoginManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;

/**
 * The logged-in user: answers from the one WxLoginManager the app logs in with.
 */
public class IUserService implements IModuleService {
    private Application application;
    private volatile WxLoginManager wxLoginManager;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    public WxLoginManager getWxLoginManager() {
        if (wxLoginManager == null) {
            synchronized (this) {
                if (wxLoginManager == null) {
                    wxLoginManager = new WxLoginManager(application);
                }
            }
        }
        return wxLoginManager;
    }

    public WxUserLoginResult getWxUserInfo() {
        return getWxLoginManager().getUserInfo();
    }
}
