/*
 * Wraps one private SharedPreferences file. getInstance builds a new helper on each call, and
 * every named factory (getUserPrefs, secure and the rest) just calls it, so all of them read and
 * write the same keys. Writes use apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.ixlevio.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlevio.common.application.LocoApplication;

/**
 * The app's one key/value store; every accessor below opens the same preferences file.
 */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    private PreferenceHelper() {
        prefs = LocoApplication.getInstance().getSharedPreferences("loco_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        return new PreferenceHelper();
    }

    public static PreferenceHelper getNullableInstance() {
        return getInstance();
    }

    public static PreferenceHelper getUserPrefs() {
        return getInstance();
    }

    public static PreferenceHelper getAppPrefs() {
        return getInstance();
    }

    public static PreferenceHelper getDataInstance() {
        return getInstance();
    }

    public static PreferenceHelper defaults() {
        return getInstance();
    }

    public static PreferenceHelper secure() {
        return getInstance();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * If a key was stored under another type, SharedPreferences throws ClassCastException instead
     * of returning defValue.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        // Reads the raw stored value, whatever its type, and a missing key gives defValue. The
        // cast is unchecked, so a mismatch, say a Long read as a String, surfaces as
        // ClassCastException where the caller uses the result.
        Object value = prefs.getAll().get(key);
        return value == null ? defValue : (T) value;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Chooses the typed setter by runtime type, so put("count", 3) stores an int. Anything
        // else, Float and null included, is saved as its String.valueOf text, so null becomes
        // "null".
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void save(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
