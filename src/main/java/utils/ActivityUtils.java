/*
 * Static helpers that screens call to set up their window and toolbar. The two window steps must
 * come before content is added, because requestWindowFeature throws once content exists.
 */
package utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Window and toolbar steps shared by screens. The two window steps run before setContentView.
 */
public final class ActivityUtils {

    /**
     * Screen without a title bar; the layout draws its own header.
     */
    public static void setup(Activity activity) {
        // Throws an AndroidRuntimeException if setContentView has already run.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * White status bar, so the dark status-bar icons the caller asked for stay readable.
     */
    public static void prepareWindow(Activity activity) {
        // Changes the status-bar color only where the window draws its system-bar backgrounds.
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    /**
     * The toolbar holds its own back button and title, so its views start at the edge.
     */
    public static void setupToolbar(Toolbar toolbar) {
        // These are absolute insets, so both the left and right insets are zero in either layout
        // direction.
        toolbar.setContentInsetsAbsolute(0, 0);
    }
}
