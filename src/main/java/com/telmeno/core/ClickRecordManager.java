package com.telmeno.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.StatisticsReporter;
import unnamed.StringDecoder;

public class ClickRecordManager {
    private static final String TAG = StringDecoder.decode("");
    private static final String MMKV_ID = StringDecoder.decode("");
    private static final String DATA_KEY = StringDecoder.decode("");
    private final Map<String, AdClickRecord> records = new HashMap<>();
    private CheckThread worker;
    private final MMKV storage;

    private ClickRecordManager() {
        storage = MMKVUtils.mmkvWithID(MMKV_ID);
        String json = storage.decodeString(DATA_KEY);
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<Map<String, AdClickRecord>>() {
            }.getType();
            Map<String, AdClickRecord> saved = GsonUtils.fromJson(json, type);
            if (null != saved) {
                records.putAll(saved);
            }
        }
    }


    private static class SingletonHolder {
        private static final ClickRecordManager INSTANCE = new ClickRecordManager();
    }

    public static ClickRecordManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private synchronized void recordClick(ClickEvent event) {
        AdClickRecord record = new AdClickRecord();
        String packageName = event.getAdAppPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            LogUtils.logi(TAG, packageName + StringDecoder.decode(""));
            return;
        }
        record.setAdAppPackageName(packageName);
        record.setClickTime(event.getClickTime());
        record.setReferrer(GsonUtils.toJson(event.bean));
        this.records.put(packageName, record);
        scheduleCheck();
    }

    private synchronized void processRecords() {
        if (records.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(TAG, StringDecoder.decode(""));
        if (AdCoreContext.isDebug()) {
            LogUtils.logi(TAG, StringDecoder.decode("") + records);
        }
        Iterator<String> it = records.keySet().iterator();
        ArrayList<String> needRemove = new ArrayList<>();
        while (it.hasNext()) {
            String pkg = it.next();
            AdClickRecord item = records.get(pkg);
            if (item.isExpired()) {
                LogUtils.logi(TAG, pkg + StringDecoder.decode(""));
                needRemove.add(pkg);
                continue;
            }
            if (AppUtils.isAppInstalled(pkg)) {
                LogUtils.logi(TAG, pkg + StringDecoder.decode(""));
                String referrer = records.get(pkg).getReferrer();
                if (referrer != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(referrer, StatisticsAdBean.class);
                    bean.setInstall(true);
                    StatisticsReporter.reportAdClickInstall(bean);
                }
                needRemove.add(pkg);
            } else {
                LogUtils.logi(TAG, pkg + StringDecoder.decode(""));
            }
        }

        for (String pkg : needRemove) {
            records.remove(pkg);
        }
        persistAsync();
        if (!records.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            worker.postCheck(60 * 1000);
        } else {
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }

    }

    private synchronized void persist() {
        storage.encode(DATA_KEY, GsonUtils.toJson(records));
    }

    private synchronized void scheduleCheck() {
        if (null == worker) {
            Runnable checkTask = () -> processRecords();
            worker = new CheckThread(checkTask);
            worker.startWorker();
        }
        if (!records.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            worker.postCheck(0);
        }
    }

    private void persistAsync() {
        CommonCachedExecutors.getInstance()
                .execute(() -> persist());

    }

    public void start() {
        if (!AdCoreContext.getInstance().isInstallTrackEnabled()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }
        if (records.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }
        scheduleCheck();
    }

    public void submit(ClickEvent event) {
        if (!AdCoreContext.getInstance().isInstallTrackEnabled()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }
        if (null == event) return;
        recordClick(event);
    }

    private static class CheckThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }


        private void startWorker() {
            start();
            if (null == handler)
                handler = new Handler(getLooper());
        }

        private void postCheck(long delay) {
           handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
        }

    }
}
