/*
 * Singleton over the SharedPreferences file "clean_prefs" in private mode. Every call fetches the
 * store again through the application context, so it works only once CommonApplication has a
 * context. Writes use apply: memory updates at once and the disk write happens in the background.
 */
package com.dranemex.module.clean.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** The clean module's own preference store (sizes and counts of the last scans). */
public class CleanPrefs {
    private static final CleanPrefs INSTANCE = new CleanPrefs();

    public static CleanPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CommonApplication.getAppContext().getSharedPreferences("clean_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        // Defaults to 0 when the key is absent.
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
