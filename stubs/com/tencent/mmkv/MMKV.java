/*
 * Stand-in for Tencent's MMKV (com.tencent:mmkv), whose native library cannot load on the JVM.
 * Each MMKV id is kept in a SharedPreferences file of that name; only the members this SDK calls.
 * As MMKV does, a decode of a key that holds another type gives the default instead of failing, and
 * writes to one id take turns (MMKV locks its file), so each is written by its own thread at once.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context appContext;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        synchronized (preferences) {
            return preferences.edit().putBoolean(key, value).commit();
        }
    }

    public boolean encode(String key, int value) {
        synchronized (preferences) {
            return preferences.edit().putInt(key, value).commit();
        }
    }

    public boolean encode(String key, long value) {
        synchronized (preferences) {
            return preferences.edit().putLong(key, value).commit();
        }
    }

    public boolean encode(String key, String value) {
        synchronized (preferences) {
            return preferences.edit().putString(key, value).commit();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return preferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return preferences.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    /**
     * Returns an editor that is already committed, so puts chained on it are saved only after
     * another commit or apply, unlike MMKV, which returns itself and stores each put at once.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        synchronized (preferences) {
            SharedPreferences.Editor editor = preferences.edit().putString(key, value);
            editor.commit();
            return editor;
        }
    }
}
