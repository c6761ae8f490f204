package com.telmeno.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class EcpmTracker implements AdTask {

    private static final String TAG = StringDecoder.decode("");
    private static final String STORE_ID = StringDecoder.decode("");
    private static final String LAST_DAY_KEY = StringDecoder.decode("");
    private static final String ECPM_KEY = StringDecoder.decode("");
    private final SimpleDateFormat dateFormat;
    private final MMKV store;
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private BigDecimal accumulativeEcpm;
    private int showCount;
    private BigDecimal lastArpu;
    private String lastDate;

    private void recordEcpm(final String placementId, final double ecpm, final AdTask.TaskCallback callback) {
        convert(ecpm, new EcpmCallback() {
            @Override
            public void onResult(BigDecimal ecpm) {
                rwLock.writeLock().lock();
                try {
                    LogUtils.logd(TAG, StringDecoder.decode("") + placementId);
                    LogUtils.logd(TAG, StringDecoder.decode("") + ecpm);
                    if (!isSameDay(lastDate)) {
                        // day changed, reset init values
                        showCount = 0;
                        accumulativeEcpm = new BigDecimal(0);
                        lastArpu = new BigDecimal(0);
                    }
                    LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
                    LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
                    LogUtils.logd(TAG, StringDecoder.decode("") + lastArpu.toString());
                    showCount++;
                    accumulativeEcpm = accumulativeEcpm.add(ecpm);
                    LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
                    LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
                    BigDecimal arpu = (accumulativeEcpm.multiply(BigDecimal.valueOf(100))).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                    LogUtils.logd(TAG, StringDecoder.decode("") + arpu.toString());
                    if (isFirstShowToday()) {
                        // notify the callback only if the value changed
                        LogUtils.logd(TAG, StringDecoder.decode(""));
                        if (arpu.compareTo(lastArpu) != 0) {
                            LogUtils.logd(TAG, StringDecoder.decode(""));
                            if (callback != null) {
                                callback.onResult(arpu.toString());
                            }
                        }
                    } else {
                        LogUtils.logd(TAG, StringDecoder.decode(""));
                    }
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                    // update memory and cache file
                    lastArpu = arpu;
                    lastDate = dateFormat.format(System.currentTimeMillis());
                    String json = EcpmCache.toJson(showCount, accumulativeEcpm.toString(), lastArpu.toString(), lastDate);
                    store.putString(ECPM_KEY, json);
                } finally {
                    rwLock.writeLock().unlock();
                }
            }
        });
    }

    private boolean isSameDay(String lastDate) {
        if (TextUtils.isEmpty(lastDate)) {
            return false;
        }
        return lastDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private EcpmTracker() {
        dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        showCount = 0;
        String json = store.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(json)) {
            EcpmCache ecpmCache = JSON.parseObject(json, EcpmCache.class);
            if (ecpmCache != null) {
                showCount = ecpmCache.showCount;
                accumulativeEcpm = new BigDecimal(ecpmCache.accumulativeEcpm);
                lastArpu = new BigDecimal(ecpmCache.accumulativeARPU);
                lastDate = ecpmCache.cacheDayARPU;
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    public static EcpmTracker getInstance() {
        return SingletonHolder.instance;
    }

    private static class EcpmCache {

        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeARPU;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayARPU;

        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDay) {
            EcpmCache cache = new EcpmCache();
            cache.showCount = showCount;
            cache.accumulativeEcpm = accumulativeEcpm;
            cache.accumulativeARPU = accumulativeArpu;
            cache.cacheDayARPU = cacheDay;
            return JSON.toJSONString(cache);
        }
    }

    private boolean isFirstShowToday() {
        boolean isFirstShowToday = false;
        String lastDay = store.getString(LAST_DAY_KEY, null);
        if (TextUtils.isEmpty(lastDay)) {
            isFirstShowToday = true;
            store.putString(LAST_DAY_KEY, dateFormat.format(System.currentTimeMillis()));
        } else {
            isFirstShowToday = lastDay.equals(dateFormat.format(System.currentTimeMillis()));
        }
        return isFirstShowToday;
    }

    @Override
    public int getId() {
        return 10;
    }

    @Override
    public void execute(TaskCallback callback) {

    }

    @Override
    public void loadAd(AdLoader adLoader, TaskCallback callback) {
        if (adLoader == null) {
            return;
        }
        String placementId = adLoader.getPlacementId();
        double ecpm = adLoader.getEcpm();
        recordEcpm(placementId, ecpm, callback);
    }

    public interface EcpmCallback {
        void onResult(BigDecimal ecpm);
    }

    public void convert(double ecpm, EcpmCallback callback) {
        callback.onResult(BigDecimal.valueOf(ecpm));
    }

    private static class SingletonHolder {
        private static final EcpmTracker instance = new EcpmTracker();
    }
}
