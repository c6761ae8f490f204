/*
 * Stand-in for the shuzilm device-id SDK (cn.shuzilm.core.Main), which is not served. Once started
 * with an app key it answers with an anonymous id of this install, made on first use and kept in
 * the app's private storage; without a key it answers null. Only the members this SDK calls.
 */
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class Main {
    private static volatile String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** The real SDK's options (which data it may gather); nothing here depends on them. */
    public static void setConfig(String key, String value) {
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (TextUtils.isEmpty(appKey)) {
            listener.handler(null);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("cn.shuzilm.core", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        listener.handler(id);
    }
}
