package app.pending;

import android.app.PendingIntent;
import android.os.Build;

/**
 * The value is fixed once, at class load, from the running SDK level.
 */
public final class PendingIntentFlags {
    // Immutable flag value on API 23 and above, none below.
    public static final int IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;

}
