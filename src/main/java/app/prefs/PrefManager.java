/*
 * Reads and writes one string in the app's default preference file, fetching that file on each
 * call; putString commits with apply, so the disk write is asynchronous while a following
 * getString already sees the value.
 */
package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the app's default SharedPreferences.
 */
public final class PrefManager {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
