/*
 * Robolectric tests of the ad path between the main screen and the screens it opens. Each test
 * clears the remote flags and AdManager's static ads first. The tests then check that a card opens
 * its screen at once, whether any main-looper work was queued, and whether Schedule's ad layout
 * holds only its placeholder.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.time.schedule.fack.call.prank.activity.Call_Screen;
import com.evnelia.time.schedule.fack.call.prank.activity.MainActivity;
import com.evnelia.time.schedule.fack.call.prank.activity.Schedule;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;

/** Interstitials and native ads behind the remote flags; the ads stand-in never fills. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        // Empty defaults make every flag read false unless a test sets it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        AdManager.interstitialAd = null;
        // These are static fields, so they outlive an activity. Clearing them keeps an ad left
        // over from one test out of the next.
        AdManager.nativeAd = null;
    }

    /** Clicks a card of the main screen and returns the screen it opened at once, before the looper runs. */
    private static Intent open(int card) {
        // setup() runs create, start and resume, so the card's click listener is in place before
        // the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        // Pops the newest started intent. It returns null if the click only queued work, so the
        // card must start its screen synchronously.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void flagsOffOpenScreensAtOnceWithoutAds() {
        assertEquals(Call_Screen.class.getName(), open(R.id.cv_choose_device).getComponent().getClassName());
        // no ad load was posted
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Builds Schedule from the intent the card sent, so it gets the extras the app passes.
        Schedule schedule = Robolectric.buildActivity(Schedule.class, open(R.id.cv_schedual_call)).setup().get();
        assertEquals(0, ((LinearLayout) schedule.findViewById(R.id.ad_layout)).getChildCount());
    }

    @Test
    public void flagsOnNoFillStillOpensScreenAndKeepsPlaceholder() {
        Map<String, Object> flags = new HashMap<>();
        for (String key : new String[] {"is_enable_google", "isadshow", "isShowInterAd", "isShowNativeAds"}) {
            flags.put(key, true);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);
        assertEquals(Call_Screen.class.getName(), open(R.id.cv_choose_device).getComponent().getClassName());
        // Not idle: with the flags on, the click queued work on the main looper while the screen
        // still opened at once.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        Schedule schedule = Robolectric.buildActivity(Schedule.class, open(R.id.cv_schedual_call)).setup().get();
        // Runs the queued work. With no ad filling, interstitialAd is still null afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.interstitialAd);
        LinearLayout ads = schedule.findViewById(R.id.ad_layout);
        // The ad layout still holds exactly one child, the placeholder text view.
        assertEquals(1, ads.getChildCount());
        assertEquals("Space For Ads", ((TextView) ads.getChildAt(0)).getText().toString());
    }
}
