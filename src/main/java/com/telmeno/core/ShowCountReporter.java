package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class ShowCountReporter implements AdTask {
    private static final String TAG = StringDecoder.decode("");
    private static final String MMKV_ID = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV mmkv;
    private static final String COUNT_KEY = StringDecoder.decode("");
    private int count;

    {
        mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
        count = mmkv.getInt(COUNT_KEY, 0);
    }

    @Override
    public int getId() {
        return 5;
    }

    @Override
    public void loadAd(AdLoader loader, TaskCallback cb) {
        if(loader == null) return;
        int status = loader.getLoadStatus();
        String adId;
        if(status == AdLoader.STATUS_CLICKED || status == AdLoader.STATUS_SHOWN) {
            lock.writeLock().lock();
            try {
               count += 1;
               adId = loader.getLoadedAdId();

               LogUtils.logd(TAG, StringDecoder.decode("") + adId);
               LogUtils.logd(TAG, StringDecoder.decode("")+count);
               cb.onResult(String.valueOf(count));
               mmkv.encode(COUNT_KEY, count);
            }finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void execute(TaskCallback cb) {

    }
}
