/*
 * Stand-in for the host game's error log (com.xmile.hongbao, the host app): writes to the Android log.
 */
package com.xmile.hongbao.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
