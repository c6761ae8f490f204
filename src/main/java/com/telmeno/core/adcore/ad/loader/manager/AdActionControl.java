package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches how an ad is shown. Between {@link #startMonitor} and {@link #stopMonitor} it looks for a
 * resumed activity whose class name holds one of the monitor's words (the network's ad page).
 * It also tells whether a shown ad's resource (request id) is the one last shown for its kind, and
 * whether a click came while that ad page was on top.
 */
public class AdActionControl {
    private static final AdActionControl instance = new AdActionControl();

    /**
     * Words for each monitor id; a null list is kept but never matches.
     */
    private final Map<String, List<String>> monitors = new HashMap<>();
    /**
     * Ids whose words matched a resumed activity since their last startMonitor.
     */
    private final Set<String> seen = new HashSet<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    /**
     * The Application the callbacks are on, so they are registered once; a new Application moves
     * them rather than doubling them.
     */
    private Application watchedApp;
    private String adActivity;
    private String resumedActivity;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            onResumed(activity.getClass().getName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onPaused(activity.getClass().getName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static AdActionControl getInstance() {
        return instance;
    }

    /**
     * With no Application yet nothing is registered, and this monitor never sees a page. Starting
     * an id again replaces its words and forgets an earlier sighting.
     */
    public synchronized void startMonitor(String id, List<String> words) {
        Application app = AdCoreContext.getApplication();
        if (app != null && app != watchedApp) {
            if (watchedApp != null) {
                watchedApp.unregisterActivityLifecycleCallbacks(callbacks);
            }
            app.registerActivityLifecycleCallbacks(callbacks);
            watchedApp = app;
        }
        monitors.put(id, words);
        seen.remove(id);
    }

    /** Ends the monitor: true if its ad page was shown meanwhile. */
    public synchronized boolean stopMonitor(String id) {
        monitors.remove(id);
        // Set.remove answers whether the id was there, so a second stop returns false.
        return seen.remove(id);
    }

    /** Keeps the resource id shown for the kind: true if it is the same as the last one. */
    public synchronized boolean saveResuourceId(String kind, String resourceId) {
        // put returns the previous id. The first id for a kind gives false, and a null id gives
        // false but still replaces the stored one.
        String last = lastResourceIds.put(kind, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** True if the ad page a monitor found is the activity on top. */
    public synchronized boolean isClickSame() {
        // adActivity outlives its monitor and changes only on a later match, so it can name an
        // earlier ad's page.
        return adActivity != null && adActivity.equals(resumedActivity);
    }

    private synchronized void onResumed(String name) {
        resumedActivity = name;
        // One name can match several monitors, and each one is marked; break leaves only the word
        // loop.
        for (Map.Entry<String, List<String>> monitor : monitors.entrySet()) {
            if (monitor.getValue() == null) {
                continue;
            }
            for (String word : monitor.getValue()) {
                if (word != null && name.contains(word)) {
                    seen.add(monitor.getKey());
                    adActivity = name;
                    break;
                }
            }
        }
    }

    private synchronized void onPaused(String name) {
        // Only the recorded activity clears it; a pause of another activity leaves it set.
        if (name.equals(resumedActivity)) {
            resumedActivity = null;
        }
    }
}
