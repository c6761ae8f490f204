/*
 * Routes modules' reads of host settings through one service. Every getter asks AdCoreContext for
 * its current AdCoreConfig on each call, and trackEvent hands events straight to AdCoreContext.
 * init only stores the Application, so getApplication returns null until init has run. The config
 * getters depend only on AdCoreContext holding a config, not on init.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.wx.IWxLoginResultCallback;

import org.json.JSONObject;

/**
 * The host's settings and ids, as the app gave them in the start config.
 */
public class IModuleSceneAdService implements IModuleService {
    /**
     * Null until init runs, because nothing else assigns it.
     */
    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    /**
     * The config is not cached here. Each getter asks AdCoreContext again, so it reflects whatever
     * config is there at call time.
     */
    private static AdCoreConfig config() {
        return AdCoreContext.getConfig();
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return config().isDebug();
    }

    public int getNetMode() {
        return config().getNetMode();
    }

    public String getPrdId() {
        return config().getPrdId();
    }

    public String getActivityChannel() {
        return config().getActivityChannel();
    }

    public String getCurChannel() {
        return config().getCurChannel();
    }

    public String getSDKVersionName() {
        return config().getSdkVersionName();
    }

    public int getSDKVersionCode() {
        return config().getSdkVersionCode();
    }

    public int getAppVersionCode() {
        return config().getAppVersionCode();
    }

    public int getAppPversionCode() {
        return config().getAppPversionCode();
    }

    public String getAk() {
        return config().getAk();
    }

    public String getSk() {
        return config().getSk();
    }

    public String getStartFrom() {
        return config().getStartFrom();
    }

    public String getMidInfoDeviceId() {
        return config().getMidInfoDeviceId();
    }

    public String getShumeiDeviceId() {
        return config().getShumeiDeviceId();
    }

    public String getCdId() {
        return config().getCdId();
    }

    /**
     * Reads the config's getOaid under the getOaId name that modules call.
     */
    public String getOaId() {
        return config().getOaid();
    }

    public boolean isDisableAndroidId() {
        return config().isDisableAndroidId();
    }

    public boolean isOnlyPreInit() {
        return config().isOnlyPreInit();
    }

    public boolean hasCsjUroiSdkInit() {
        return config().isCsjUroiSdkInit();
    }

    /**
     * Hands the event on unchanged; this service adds nothing to the properties.
     */
    public void trackEvent(String eventName, JSONObject properties) {
        AdCoreContext.trackEvent(eventName, properties);
    }

    public IWxLoginResultCallback getWxLoginCallback() {
        return config().getWxLoginCallback();
    }
}
