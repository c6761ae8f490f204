package com.telmeno.core;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

abstract class LoaderCachePool implements AdLoadCallback{
    protected int maxSize;
    protected Set<AdLoader> loaders = new HashSet<>();
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();

    protected String logTag;
    private void removeMatchingLoader(AdLoader target) {
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader current = iterator.next();
            if (current.getLoaderKey().equals(target.getLoaderKey()) && current.getPlacementId().equals(target.getPlacementId())) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void onResult(int result) {
        maxSize = result;
    }


    @Override
    public void onLoaded(AdLoader loader, boolean success) {
        lock.writeLock().lock();
        try{
            if(!loaders.remove(loader)) {
                removeMatchingLoader(loader);  // fallback removal
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    protected void logCache(AdLoader loader, String msg) {
        if(TextUtils.isEmpty(logTag)) {
            logTag = StringDecoder.decode("") + loader.getLogTag();
        }
        LogUtils.logd(logTag, msg);
    }

    protected int size() {
        return loaders.size();
    }

    @Override
    public synchronized boolean canShow(AdLoader loader) {
        int counted = size();
        if(counted >= maxSize) {
            logCache(loader, StringDecoder.decode("") + getName()
                    + StringDecoder.decode("") + counted
                    + StringDecoder.decode("") + maxSize
                    + StringDecoder.decode("") + loader.getPlacementId() + StringDecoder.decode(""));
            return false;
        }
        ThreadUtils.runInUIThread(loader::markCached);
        lock.writeLock().lock();
        try{
            loaders.add(loader);
        }finally {
            lock.writeLock().unlock();
        }

        logCache(loader, StringDecoder.decode("") + getName()
                + StringDecoder.decode("") + counted
                + StringDecoder.decode("") + maxSize
                + StringDecoder.decode("") + loader.getPlacementId() + StringDecoder.decode(""));
        return true;
    }

}
