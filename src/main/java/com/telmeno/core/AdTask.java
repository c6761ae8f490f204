package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdTask {

    interface TaskCallback {
        void onResult(String extra);
    }

    int getId();
    void execute(TaskCallback cb);
    void loadAd(AdLoader loader,TaskCallback cb);
}
