/*
 * Holds the SDK's global state in static fields: the Application and the start config, both set by
 * init. Before init, getters that null-check report false or null. init stores both fields, then
 * starts the utility library, MMKV, the base proxy, the module service, statistics and the image
 * loader in that order, each with the same Application. Several getters are aliases that return
 * the same field or value.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.statistics.StatisticsManager;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * The SDK's start and its global state: the Application and the start config.
 * An app calls {@link #init(Application, AdCoreConfig)} from its Application.onCreate.
 */
public class AdCoreContext {
    private static final AdCoreContext instance = new AdCoreContext();
    private static Application application;
    private static AdCoreConfig config;

    private AdCoreContext() {
    }

    public static void init(Application app, AdCoreConfig startConfig) {
        application = app;
        // A null start config is replaced by an empty built one. After init, config is never null,
        // and all its switches read as false.
        config = startConfig != null ? startConfig : new AdCoreConfig.Builder().build();
        Utils.init(app);
        MMKV.initialize(app);
        BaseApplicationProxy.init(app);
        ModuleService.init(app);
        StatisticsManager.getIns(app).init();
        ImageOptionUtils.initImageLoaderConfig(app);
    }

    public static AdCoreContext getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getApplicationContext() {
        return application != null ? application.getApplicationContext() : null;
    }

    public static AdCoreConfig getConfig() {
        return config;
    }

    /**
     * The same object getConfig returns.
     */
    public static AdCoreConfig getParams() {
        return config;
    }

    /**
     * False before init as well as when debug is off.
     */
    public static boolean isDebug() {
        return config != null && config.isDebug();
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isAntiAddictionTimerEnabled() {
        return config != null && config.isAntiAddictionTimerEnabled();
    }

    public static String getDeviceId(Context context) {
        return NetSeverUtils.getAndroidId(context);
    }

    /**
     * Needs init to have run first: config is null until then, and this call dereferences it.
     * setDisableAndroidId below has the same requirement.
     */
    public static void setOaid(String oaid) {
        config.setOaid(oaid);
    }

    public static void setDisableAndroidId(boolean disable) {
        config.setDisableAndroidId(disable);
    }

    public boolean isInstallTrackEnabled() {
        return config != null && config.isInstallTrackEnabled();
    }

    public Class<?> getRunnableCheckerClass() {
        return config != null ? config.getRunnableCheckerClass() : null;
    }

    /** The app's id at Baidu's ad network, from the start config. */
    public String getBaiduAppId() {
        return config != null ? config.getBaiduAppId() : null;
    }

    /**
     * This and getAppSid both return getBaiduAppId's value.
     */
    public String getBaiduAppSid() {
        return getBaiduAppId();
    }

    public String getAppSid() {
        return getBaiduAppId();
    }

    /** Tracks one event through the SDK's statistics. */
    public static void trackEvent(String eventName, JSONObject properties) {
        // Passes the stored Application, which is null until init has run.
        StatisticsManager.getIns(application).doStatistics(eventName, properties);
    }

    /** Where the app was started from, as a launch names it; sent with each request. */
    public static void setStartFrom(String startFrom) {
        // Like setOaid, this dereferences config, so init must have run first.
        config.setStartFrom(startFrom);
    }
}
