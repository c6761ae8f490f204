package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class CountingTask implements AdTask {
    private final static  String TAG = StringDecoder.decode("");
    private static final String STORE_NAME = StringDecoder.decode("");
    private static final String COUNT_KEY = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(STORE_NAME);

    private int count;

    public CountingTask() {
        count = store.getInt(COUNT_KEY, 0);
    }

    @Override
    public void execute(TaskCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long lastTime = userService.getUserAttributionTime();
            long now = System.currentTimeMillis();
            if (now - lastTime > 24*60*60*1000) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }
        lock.writeLock().lock();
        try {
            ++count;
            LogUtils.logd(TAG, StringDecoder.decode("") + count);
            callback.onResult(String.valueOf(count));
            store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void loadAd(AdLoader loader, TaskCallback callback) {

    }

    @Override
    public int getId() {
        return 10030;
    }
}
