package androidx.recyclerview.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App helper under a library package name: stores a string preference keyed by a string resource.
 */
public final class n {
    public static void h(Context context, int keyRes, SharedPreferences.Editor editor, String value) {
        editor.putString(context.getString(keyRes), value).apply();
    }
}
