/*
 * Resolves a string resource id to the preference key and writes through an editor the caller
 * supplies, applying at once, so any other pending change on that editor is applied with it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores an int or a string preference keyed by a string resource.
 */
public final class ResourceKeyPrefs {
    public static void putInt(Context context, int keyRes, SharedPreferences.Editor editor, int value) {
        editor.putInt(context.getString(keyRes), value).apply();
    }

    public static void putString(Context context, int keyRes, SharedPreferences.Editor editor, String value) {
        editor.putString(context.getString(keyRes), value).apply();
    }
}
