/*
 * Stand-in for the host game's log helper (com.xmile.hongbao, the host app): writes to the Android log.
 */
package com.xmile.hongbao.utils;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "LogHelper";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
