package com.telmeno.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class EcpmReporterImpl implements AdTask {
    private static final String TAG = StringDecoder.decode("");
    private static final String STORE_KEY = StringDecoder.decode("");

    private int showCount;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private BigDecimal accumulativeEcpm = null;
    private BigDecimal accumulativeArpu = null;
    private final MMKV store;

    private void requestEcpmUpdate(String placementId, double ecpm, TaskCallback callback) {
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            long attributionTime = service.getUserAttributionTime();
            if (System.currentTimeMillis() - attributionTime > 86400000L) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }

        EcpmTracker.getInstance().convert(ecpm, ecpmValue ->
                applyEcpmUpdate(placementId, service, callback, ecpmValue));
    }

    private void applyEcpmUpdate(String placementId, IUserService service,
                                 TaskCallback callback, BigDecimal ecpmValue) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringDecoder.decode("") + placementId);
            LogUtils.logd(TAG, StringDecoder.decode("") + ecpmValue);
            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeArpu.toString());

            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpmValue);
            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());

            BigDecimal newArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringDecoder.decode("") + newArpu.toString());

            if (service != null) {
                long attributionTime = service.getUserAttributionTime();
                if (System.currentTimeMillis() - attributionTime <= 86400000L) {
                    if (newArpu.compareTo(accumulativeArpu) != 0) {
                        LogUtils.logd(TAG, StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onResult(newArpu.toString());
                        }
                    }
                } else {
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                }
            }

            LogUtils.logd(TAG, StringDecoder.decode(""));
            accumulativeArpu = newArpu;
            String encoded = StatsSnapshot.toJson(showCount,
                    accumulativeEcpm.toString(), accumulativeArpu.toString());
            store.encode(STORE_KEY, encoded);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String toJson(int count, String ecpmStr, String arpuStr) {
            StatsSnapshot snapshot = new StatsSnapshot();
            snapshot.showCount = count;
            snapshot.accumulativeEcpm = ecpmStr;
            snapshot.accumulativeArpu = arpuStr;
            return JSON.toJSONString(snapshot);
        }
    }


    @Override
    public void loadAd(AdLoader loader, TaskCallback callback) {
        requestEcpmUpdate(loader.getPlacementId(), loader.getEcpm(), callback);
    }

    @Override
    public void execute(TaskCallback callback) {
        // empty
    }

    @Override
    public int getId() {
        return 10029;
    }

    public EcpmReporterImpl() {
        showCount = 0;
        this.store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        String json = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(json)) {
            StatsSnapshot snapshot = JSON.parseObject(json, StatsSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(snapshot.accumulativeArpu);
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }
}
