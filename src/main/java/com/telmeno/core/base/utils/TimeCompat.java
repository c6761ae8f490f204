package com.telmeno.core.base.utils;

import android.os.SystemClock;

/**
 * The server's clock: once a server time is known, now is that time plus what has elapsed since.
 */
public class TimeCompat {
    private static volatile long serverTime;
    private static volatile long elapsedAtServerTime;

    public static void updateCurrentTime(long serverTimeMillis) {
        // Zero or negative times are ignored, so the last good server time stays.
        if (serverTimeMillis <= 0) {
            return;
        }
        serverTime = serverTimeMillis;
        elapsedAtServerTime = SystemClock.elapsedRealtime();
    }

    public static long currentTimeMillis() {
        if (serverTime <= 0) {
            return System.currentTimeMillis();
        }
        // Elapsed realtime ignores changes to the device clock. A server time of 1000 read 500 ms
        // ago gives 1500.
        return serverTime + SystemClock.elapsedRealtime() - elapsedAtServerTime;
    }
}
