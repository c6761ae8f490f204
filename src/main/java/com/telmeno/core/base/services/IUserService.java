package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.WxLoginManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

/**
 * The logged-in user: answers from the one WxLoginManager the app logs in with.
 */
public class IUserService implements IModuleService {
    private Application application;
    private volatile WxLoginManager wxLoginManager;
    private static final String ATTRIBUTION_PREFS = "sdk_user_attribution";
    private static final String ATTRIBUTION_TIME_KEY = "attribution_time";

    @Override
    public void init(Application application) {
        this.application = application;
    }

    /**
     * This is double-checked lazy creation; the volatile field makes the built manager visible to
     * other threads. It is built with whatever application init stored, which is null if init has
     * not run.
     */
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

    /**
     * When this user was first counted: the first time it is asked for, kept in the app's prefs.
     * The first-day ad-value reports run until 24 hours after it.
     */
    public long getUserAttributionTime() {
        SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreContext.getContext(), ATTRIBUTION_PREFS);
        long time = prefs.getLong(ATTRIBUTION_TIME_KEY);
        // A missing or non-long value reads as 0, so the first call stores now. Later calls return
        // that stored time.
        if (time <= 0) {
            time = System.currentTimeMillis();
            prefs.putLong(ATTRIBUTION_TIME_KEY, time);
        }
        return time;
    }
}
