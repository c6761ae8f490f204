/*
 * Stand-in for the host game's helpers (com.xmile.hongbao, the host app): places a view at the game's
 * coordinates and keeps strings in the game screen's preferences.
 */
package com.xmile.hongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.xmile.hongbao.AppActivity;

public class CommonUtils {
    private static final String PREFS = "hongbao";

    /** Puts the view at (x, y): anchorX 0 = its left edge at x, 1 = its centre, 2 = its right edge. */
    public static void placeView(View view, int anchorX, float x, float y) {
        view.setX(x - view.getWidth() * anchorX / 2f);
        view.setY(y);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return AppActivity.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
