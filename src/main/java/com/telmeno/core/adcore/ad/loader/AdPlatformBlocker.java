package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.PrefsManager;
import unnamed.StringDecoder;

class AdPlatformBlocker implements AdPositionFilter {
    public static final String TAG = StringDecoder.decode("");
    private boolean isPlatformDisabled(String adPlatform) {
        boolean enable = PrefsManager.getPreferences(StringDecoder.decode("")).getBoolean(adPlatform.toUpperCase(), true);
        return !enable;
    }

    @Override
    public boolean isBlocked(PositionConfigBean.PositionConfigItem adConfig) {
        String platform = adConfig.getAdPlatform();
        boolean blocked = isPlatformDisabled(platform);
        if (blocked) {
            LogUtils.logw(TAG, StringDecoder.decode(""));
            LogUtils.logw(TAG, StringDecoder.decode(""));
            LogUtils.logw(TAG, StringDecoder.decode("")
                    + platform + StringDecoder.decode("") + adConfig.getAdId());
            LogUtils.logw(TAG, StringDecoder.decode(""));
            LogUtils.logw(TAG, StringDecoder.decode(""));
        }
        return blocked;
    }
}
