/*
 * Sends every read and write through prefs(), which asks the application context for the
 * package-named file each time. Android hands back the same cached SharedPreferences object, so
 * this costs little. Writes use apply, which updates memory at once and saves to disk in the
 * background, so a get right after a put sees the new value.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.google.gson.Gson;

/**
 * The app's preferences: one SharedPreferences file named after the app's package. Objects are
 * stored as Gson JSON.
 */
public class PrefsUtil {
    /**
     * Built at class load but touches no Context until a method runs, so getInstance works before
     * onCreate while the getters and setters do not.
     */
    private static final PrefsUtil INSTANCE = new PrefsUtil();
    private final Gson gson = new Gson();

    public static PrefsUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = CommonApplication.getAppContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Null when the key is not stored. */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * All types share one key space; reading a key stored by putInt or putBoolean as a string
     * makes SharedPreferences throw ClassCastException.
     */
    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putObject(String key, Object value) {
        // The JSON is an ordinary string entry, so getString on the same key returns the raw JSON.
        putString(key, gson.toJson(value));
    }

    /** Null when the key is not stored. */
    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key);
        // JSON that doesn't fit the type makes Gson throw instead of returning null.
        return json == null ? null : gson.fromJson(json, type);
    }
}
