package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.List;

public class AdEventDispatcher {
    private final List<AdTask> reporters = new ArrayList<>();

    private void reportTo(AdTask task) {
        task.execute(new AdTask.TaskCallback() {
            @Override
            public void onResult(String result) {
                DeviceActivator.getInstance().reportEvent(task.getId(), result);
            }
        });
    }

    private void reportLoaderTo(AdTask task, AdLoader loader) {
        task.loadAd(loader, new AdTask.TaskCallback() {
            @Override
            public void onResult(String result) {
                DeviceActivator.getInstance().reportEvent(task.getId(), result);
            }
        });
    }

    public static AdEventDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();
    }

    public void dispatchAll() {
        for (AdTask task : reporters) {
            CommonCachedExecutors.runInThread(() -> reportTo(task));
        }
    }

    public void dispatchLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }

        for (AdTask task : reporters) {
            CommonCachedExecutors.runInThread(() -> reportLoaderTo(task, loader));
        }
    }


    private AdEventDispatcher() {
        reporters.add(EcpmTracker.getInstance());
        reporters.add(new EcpmReporterImpl());
        reporters.add(new EcpmLoaderHandler());
        reporters.add(new RevenueReporter());
        reporters.add(new ShowCountReporter());
        reporters.add(new CountingTask());
    }
}
