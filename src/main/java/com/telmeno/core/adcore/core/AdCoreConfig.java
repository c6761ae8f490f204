/*
 * Carries the start settings through the SDK: the nested Builder writes each field into one
 * instance, and build hands that instance out. After build, the only way to change values from
 * outside the package is through AdCoreContext, which uses the package-private setters for the
 * start source, the OAID and the Android-id switch. Every other field keeps what the Builder set.
 * Fields the Builder never touched keep Java's defaults: false, 0 or null.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.wx.IWxLoginResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The start config an app hands to {@link AdCoreContext#init}: its ids, channels, versions and switches.
 */
public class AdCoreConfig {
    /**
     * Read through AdCoreContext.isDebug, which also reports false while no config is stored.
     */
    private boolean debug;
    private int netMode;
    private String prdId;
    private String activityChannel;
    private String curChannel;
    private String sdkVersionName;
    private int sdkVersionCode;
    private int appVersionCode;
    private int appPversionCode;
    private String ak;
    private String sk;
    private String startFrom;
    private String midInfoDeviceId;
    private String shumeiDeviceId;
    private String cdId;
    private boolean disableAndroidId;
    private boolean onlyPreInit;
    private String oaidCert;
    private Class<? extends Activity> mainActivityClass;
    /**
     * Volatile, so an OAID written through AdCoreContext.setOaid on one thread is seen by getOaid
     * on another without locking.
     */
    private volatile String oaid;
    private boolean installTrackEnabled;
    private boolean csjUroiSdkInit;
    private boolean antiAddictionTimerEnabled;
    private IWxLoginResultCallback wxLoginCallback;
    /**
     * Held as a raw Class<?>, so nothing here checks what type the class is.
     */
    private Class<?> runnableCheckerClass;
    private String baiduAppId;
    /**
     * Created empty along with the config and filled only by Builder.adPosition, keyed by position
     * id.
     */
    private final Map<String, PositionConfigBean> adPositions = new HashMap<>();
    private String rewardUnit;

    public boolean isDebug() {
        return debug;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getCurChannel() {
        return curChannel;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getAk() {
        return ak;
    }

    public String getSk() {
        return sk;
    }

    public String getStartFrom() {
        return startFrom;
    }

    /**
     * Package-private, so after build only code in this package, such as
     * AdCoreContext.setStartFrom, can replace the value the Builder set.
     */
    void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    public String getMidInfoDeviceId() {
        return midInfoDeviceId;
    }

    public String getShumeiDeviceId() {
        return shumeiDeviceId;
    }

    public String getCdId() {
        return cdId;
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    public String getOaidCert() {
        return oaidCert;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Package-private, and written after build through AdCoreContext.setOaid.
     */
    void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Lets AdCoreContext.setDisableAndroidId override, after build, the value that
     * Builder.disableAndroidId set.
     */
    void setDisableAndroidId(boolean disableAndroidId) {
        this.disableAndroidId = disableAndroidId;
    }

    public boolean isInstallTrackEnabled() {
        return installTrackEnabled;
    }

    public boolean isCsjUroiSdkInit() {
        return csjUroiSdkInit;
    }

    public boolean isAntiAddictionTimerEnabled() {
        return antiAddictionTimerEnabled;
    }

    public IWxLoginResultCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public Class<?> getRunnableCheckerClass() {
        return runnableCheckerClass;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    /** The config of the ad position an ad worker's request names, null if the app gave none. */
    public PositionConfigBean getAdPosition(String positionId) {
        return adPositions.get(positionId);
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    /**
     * Every method writes straight into the one config created with the Builder and returns the
     * Builder, so calls can be chained in any order, and a later call to the same method
     * overwrites the earlier value.
     */
    public static class Builder {
        private final AdCoreConfig config = new AdCoreConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder netMode(int netMode) {
            config.netMode = netMode;
            return this;
        }

        public Builder prdId(String prdId) {
            config.prdId = prdId;
            return this;
        }

        /**
         * Sets both channels together, so a second call replaces both, and a null argument clears
         * that channel.
         */
        public Builder channel(String activityChannel, String curChannel) {
            config.activityChannel = activityChannel;
            config.curChannel = curChannel;
            return this;
        }

        public Builder sdkVersion(String name, int code) {
            config.sdkVersionName = name;
            config.sdkVersionCode = code;
            return this;
        }

        public Builder appVersion(int appVersionCode, int appPversionCode) {
            config.appVersionCode = appVersionCode;
            config.appPversionCode = appPversionCode;
            return this;
        }

        public Builder keys(String ak, String sk) {
            config.ak = ak;
            config.sk = sk;
            return this;
        }

        public Builder startFrom(String startFrom) {
            config.startFrom = startFrom;
            return this;
        }

        /**
         * Each call overwrites all three ids, so an id must be passed again to keep it when
         * another one changes.
         */
        public Builder deviceIds(String midInfoDeviceId, String shumeiDeviceId, String cdId) {
            config.midInfoDeviceId = midInfoDeviceId;
            config.shumeiDeviceId = shumeiDeviceId;
            config.cdId = cdId;
            return this;
        }

        public Builder disableAndroidId(boolean disable) {
            config.disableAndroidId = disable;
            return this;
        }

        public Builder onlyPreInit(boolean onlyPreInit) {
            config.onlyPreInit = onlyPreInit;
            return this;
        }

        public Builder installTrackEnabled(boolean enabled) {
            config.installTrackEnabled = enabled;
            return this;
        }

        public Builder csjUroiSdkInit(boolean init) {
            config.csjUroiSdkInit = init;
            return this;
        }

        public Builder antiAddictionTimerEnabled(boolean enabled) {
            config.antiAddictionTimerEnabled = enabled;
            return this;
        }

        public Builder wxLoginCallback(IWxLoginResultCallback callback) {
            config.wxLoginCallback = callback;
            return this;
        }

        public Builder oaidCert(String oaidCert) {
            config.oaidCert = oaidCert;
            return this;
        }

        public Builder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            config.mainActivityClass = mainActivityClass;
            return this;
        }

        /** The app's Checker&lt;Runnable&gt; class, made by RunnableDispatcher to vet runnables. */
        public Builder runnableCheckerClass(Class<?> checkerClass) {
            config.runnableCheckerClass = checkerClass;
            return this;
        }

        /** The app's id at Baidu's ad network (its app sid). */
        public Builder baiduAppId(String baiduAppId) {
            config.baiduAppId = baiduAppId;
            return this;
        }

        /** Which network (source) and placement an ad worker's request for the position loads. */
        public Builder adPosition(String positionId, PositionConfigBean position) {
            // A second call with the same id replaces the earlier position. A null position is
            // stored as null, which getAdPosition then returns just as it does for an id never
            // given.
            config.adPositions.put(positionId, position);
            return this;
        }

        /** The name of the app's reward unit (its coins), shown by the reward pages. */
        public Builder rewardUnit(String rewardUnit) {
            config.rewardUnit = rewardUnit;
            return this;
        }

        /**
         * Returns the Builder's own instance, not a copy. Two builds therefore return the same
         * object, and Builder calls made after build change the config already handed out.
         */
        public AdCoreConfig build() {
            return config;
        }
    }
}
