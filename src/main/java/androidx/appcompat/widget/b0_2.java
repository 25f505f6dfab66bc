package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App helper under a library package name: stores an int preference keyed by a string resource.
 */
public final class b0_2 {
    public static void g(Context context, int keyRes, SharedPreferences.Editor editor, int value) {
        editor.putInt(context.getString(keyRes), value).apply();
    }
}
