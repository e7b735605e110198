/*
 * Reads and writes app settings in the default shared preferences, reached through
 * BuluApplication's context, so every call needs BuluApplication.onCreate to have run first. It
 * also reports the fixed image disk cache size.
 */
package moe.telnefen.bulumanga.browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's default shared preferences.
 */
public class AppConfig {

    /**
     * The language the server API is asked for; MainActivity reads it under this key too.
     */
    private static final String KEY_LANGUAGE = "more_language";

    /**
     * 250 MB, Glide's own default.
     */
    private static final int DISK_CACHE_SIZE = 250 * 1024 * 1024;

    public static SharedPreferences getSharedPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(BuluApplication.getAppContext());
    }

    public static String getString(String key, String defValue) {
        return getSharedPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after this already sees the new value.
        getSharedPrefs().edit().putString(key, value).apply();
    }

    public static void setLanguage(String language) {
        putString(KEY_LANGUAGE, language);
    }

    /**
     * English until a language has been set.
     */
    public static String getLanguage() {
        return getString(KEY_LANGUAGE, "en");
    }

    /**
     * Size in bytes of Glide's disk cache.
     */
    public static int getDiskCacheSize() {
        // 250 * 1024 * 1024 = 262,144,000 bytes, well under Integer.MAX_VALUE, so an int holds it
        // without overflow.
        return DISK_CACHE_SIZE;
    }
}
