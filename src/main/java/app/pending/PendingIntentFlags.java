package app.pending;

import android.os.Build;

/**
 * The value is fixed once, at class load, from the running SDK level.
 */
public final class PendingIntentFlags {
    // Immutable flag value on API 23 and above, none below.
    public static final int IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;

}
