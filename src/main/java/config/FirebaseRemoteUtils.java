/*
 * Static helpers that read the singleton Remote Config. The boolean read is logged so flag values
 * can be checked in logcat, and the string read swaps an empty result for the caller's default.
 */
package config;

import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads Remote Config values. Unset keys give the SDK's defaults, false and "".
 */
public final class FirebaseRemoteUtils {

    private static final String TAG = "FirebaseRemoteUtils";

    public static boolean isFirebaseEventEnabledWithLog(Context context, String key) {
        // getBoolean reads only activated values, so a fetched but not yet activated config is not
        // seen here.
        boolean enabled = FirebaseRemoteConfig.getInstance().getBoolean(key);
        Log.d(TAG, key + " = " + enabled);
        return enabled;
    }

    // An empty remote string falls back to defaultValue.
    public static String remoteString(Context context, String key, String defaultValue) {
        String value = FirebaseRemoteConfig.getInstance().getString(key);
        return value.isEmpty() ? defaultValue : value;
    }
}
