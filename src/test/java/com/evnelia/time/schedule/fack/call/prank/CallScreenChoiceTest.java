/*
 * A Robolectric test that taps one call-screen thumbnail and checks the preferences it writes: the
 * position, three colors and the answer icon. It also checks that exactly that position's tick
 * shows, both at once and in a newly built Call_Screen that has only the stored preferences to go
 * on.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.evnelia.time.schedule.fack.call.prank.activity.Call_Screen;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a call-screen look stores it and its tick shows again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenChoiceTest {
    /**
     * TICKS[i] is the tick of position i + 1, so this order must follow the thumbnails.
     */
    private static final int[] TICKS = {R.id.tick_one, R.id.tick_two, R.id.tick_three, R.id.tick_four, R.id.tick_five, R.id.tick_six,
            R.id.tick_seven, R.id.tick_eight, R.id.tick_nine, R.id.tick_ten, R.id.tick_eleven, R.id.tick_twelve};

    @Before
    public void reset() {
        // Empty defaults turn every remote flag off, so no ad work runs during the clicks.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }

    @Test
    public void thumbnailStoresLookAndTickIsRestored() {
        Call_Screen screen = Robolectric.buildActivity(Call_Screen.class).setup().get();
        // On a fresh install position 1 is the one marked.
        assertOnlyTick(screen, 1);

        screen.findViewById(R.id.thumb_samsung_s9).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // The default 0 matches no real position, so a missing write fails the check.
        assertEquals(7, prefs.getInt(screen.getString(R.string.call_screen_position), 0));
        assertEquals("#00fcff", prefs.getString(screen.getString(R.string.start_color_pref), null));
        assertEquals("#51c0ff", prefs.getString(screen.getString(R.string.mid_color_pref), null));
        assertEquals("#0083e8", prefs.getString(screen.getString(R.string.end_color), null));
        assertEquals(R.mipmap.pick_call, prefs.getInt(screen.getString(R.string.pick_call_imageview_pref), 0));
        assertOnlyTick(screen, 7);

        // A second instance has only the stored preferences to read, which proves the tick is
        // restored rather than left over from the click.
        assertOnlyTick(Robolectric.buildActivity(Call_Screen.class).setup().get(), 7);
    }

    private static void assertOnlyTick(Call_Screen screen, int position) {
        for (int i = 0; i < TICKS.length; i++) {
            // Exactly one tick is VISIBLE and the rest are GONE, not INVISIBLE. The message names
            // the failing tick.
            assertEquals("tick " + (i + 1), i + 1 == position ? View.VISIBLE : View.GONE, screen.findViewById(TICKS[i]).getVisibility());
        }
    }
}
