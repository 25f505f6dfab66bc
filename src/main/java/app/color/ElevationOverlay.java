/*
 * Adjusts colors for elevation using theme values read once in the constructor: the overlay
 * switch, the overlay, accent and surface colors, and display density. compositeElevation changes
 * a color only when overlays are enabled and the color matches the surface color.
 */
package app.color;

import a8.e;

import android.content.Context;
import android.graphics.Color;

import com.evnelia.time.schedule.fack.call.prank.R;

import v6.b_2;

public final class ElevationOverlay {
    /**
     * Math.round(5.1000000000000005) gives 5, which is passed with the accent color before that
     * color is combined over the blend.
     */
    public static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public final int compositeElevation(int color, float elevation) {
        if (enabled && (e0.a_2.e(color, 255) == surfaceColor)) {
            float density = this.density;
            float min;
            // Overlay strength grows logarithmically with elevation relative to density.
            if (!(density <= 0.0f) && !(elevation <= 0.0f)) {
                // Example: density 2 and elevation 8 give ln(1 + 4) ≈ 1.609. Times 4.5 plus 2 is
                // about 9.24, so the fraction is 0.0924. Large ratios are capped at 1.
                min = Math.min(((float) Math.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
            } else {
                // A zero or negative density or elevation applies no overlay, and this also keeps
                // the division from running with a zero density.
                min = 0.0f;
            }
            int alpha = Color.alpha(color);
            int blended = e.K(e0.a_2.e(color, 255), overlayColor, min);
            // The accent step runs only when some overlay was applied and the accent color is
            // nonzero.
            if (min > 0.0f) {
                int accent = accentColor;
                if (accent != 0) {
                    blended = e0.a_2.b(e0.a_2.e(accent, ACCENT_ALPHA), blended);
                }
            }
            color = e0.a_2.e(blended, alpha);
        }
        return color;
    }

    public ElevationOverlay(Context context) {
        boolean enabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = e.D(context, R.attr.elevationOverlayColor, 0);
        int accentColor = e.D(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = e.D(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

}
