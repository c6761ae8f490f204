/*
 * Counts today's ad shows and clicks in a small prefs store, and resets both counts when the
 * stored day differs from today. countAdStat reads the current count through todayCount, then
 * writes that count plus one and then the day. Both methods lock on the service object, so the
 * read and write from two threads cannot interleave on the same instance.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.statistics.IStatisticsConstant;

import java.util.Calendar;

public class ISdkConfigService implements IModuleService {
    private static final String STORE_NAME = "sdk_ad_stat_times";
    private static final String KEY_DAY = "day";
    private static final String KEY_SHOW = "show";
    private static final String KEY_CLICK = "click";

    @Override
    public void init(Application application) {
    }

    /** Today's ad shows, as counted by the ad statistics. */
    public int getAdShowTimes(Context context) {
        return todayCount(context, KEY_SHOW);
    }

    /** Today's ad clicks, as counted by the ad statistics. */
    public int getAdClickTimes(Context context) {
        return todayCount(context, KEY_CLICK);
    }

    /** Counts one ad statistic of today: type 0 is a show, type 1 a click; other types are not counted. */
    public synchronized void countAdStat(Context context, int statType) {
        // Maps the statistic type to a prefs key. Any other type maps to null and is ignored.
        String key = statType == IStatisticsConstant.AdStatisticType.SHOW ? KEY_SHOW : statType == IStatisticsConstant.AdStatisticType.CLICK ? KEY_CLICK : null;
        if (key == null) {
            return;
        }
        SharePrefenceUtils store = store(context);
        store.putInt(key, todayCount(context, key) + 1);
        // The day is written after the count. On a new day, todayCount first zeroes both counts
        // and returns 0, so the first stat is stored as 1.
        store.putInt(KEY_DAY, today());
    }

    private synchronized int todayCount(Context context, String key) {
        SharePrefenceUtils store = store(context);
        // A first run also lands here: an unset day reads as 0, which never equals today, so both
        // counts start at 0.
        if (store.getInt(KEY_DAY) != today()) {
            store.putInt(KEY_SHOW, 0);
            store.putInt(KEY_CLICK, 0);
            return 0;
        }
        return store.getInt(key);
    }

    private static SharePrefenceUtils store(Context context) {
        return new SharePrefenceUtils(context, STORE_NAME);
    }

    private static int today() {
        Calendar now = Calendar.getInstance();
        // Year times 1000 plus the day of the year, so day 45 of year N gives N*1000+45. The day
        // of the year never passes 366, so two different days never share a value.
        return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }
}
