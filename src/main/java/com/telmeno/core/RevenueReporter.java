package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One of the dispatcher's per-show tasks. Nothing in the SDK says what value it reports or under
 * which task id, so it reports nothing.
 */
public class RevenueReporter implements AdTask {
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void execute(TaskCallback cb) {
    }

    @Override
    public void loadAd(AdLoader loader, TaskCallback cb) {
    }
}
