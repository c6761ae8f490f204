/*
 * Stand-in for the host game's log (com.xmile.hongbao, the host app): writes to the Android log.
 */
package com.xmile.hongbao.utils;

import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }
}
