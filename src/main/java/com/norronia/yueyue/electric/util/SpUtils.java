/*
 * Static access to the app's SharedPreferences. Plain calls use the "config" file; the overloads
 * that take a file name first use that file instead (e.g. "Device", "MusicQuality").
 * init(Context) is called from the Application; before that the application instance is used.
 */
package com.norronia.yueyue.electric.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norronia.yueyue.electric.application.BaseApplication;

public class SpUtils {

    private static final String FILE_NAME = "config";
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context rather than ctx itself, so this static field never holds
        // an Activity passed in.
        context = ctx.getApplicationContext();
    }

    /**
     * Looks the file up on every call; the platform caches one SharedPreferences per file name,
     * and MODE_PRIVATE keeps it readable by this app only.
     */
    private static SharedPreferences sp(String file) {
        Context ctx = context != null ? context : BaseApplication.instance;
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp(FILE_NAME).getString(key, def);
    }

    public static String getString(String file, String key, String def) {
        return sp(file).getString(key, def);
    }

    /**
     * apply changes the in-memory values at once and writes to disk in the background, so a
     * getString right after already sees the new value, but no write failure is reported.
     */
    public static void putString(String key, String value) {
        sp(FILE_NAME).edit().putString(key, value).apply();
    }

    public static void putString(String file, String key, String value) {
        sp(file).edit().putString(key, value).apply();
    }

    /**
     * A key stored with another type, such as a String saved by putString, makes this throw
     * ClassCastException instead of returning def.
     */
    public static int getInt(String key, int def) {
        return sp(FILE_NAME).getInt(key, def);
    }

    public static int getInt(String file, String key, int def) {
        return sp(file).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp(FILE_NAME).edit().putInt(key, value).apply();
    }

    public static void putInt(String file, String key, int value) {
        sp(file).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp(FILE_NAME).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp(FILE_NAME).edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp(FILE_NAME).getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp(FILE_NAME).edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sp(FILE_NAME).edit().remove(key).apply();
    }

    /**
     * Empties the "config" file only; files named in the overloads, such as "Device" or
     * "MusicQuality", keep their values.
     */
    public static void clear() {
        sp(FILE_NAME).edit().clear().apply();
    }
}
