/*
 * Covers the Schedule screen and MyService. A delay button asks for confirmation in an
 * AlertDialog, and a confirmed choice stores the delay in milliseconds and starts MyService. The
 * service opens the call screen stored as call_screen_position once that delay passes, then stops
 * itself. setUp resets static state shared with the app, so no test starts with a call marked as
 * showing or with ads left over.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evnelia.time.schedule.fack.call.prank.callnow.CallScreenState;

import app.ads.AdManager;

import com.evnelia.time.schedule.fack.call.prank.Service.MyService;
import com.evnelia.time.schedule.fack.call.prank.activity.Schedule;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_now_Samsung_S5;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A delay is chosen and confirmed, and MyService opens the chosen screen after it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        CallScreenState.showing = false;
        // Empty remote-config defaults, so no value set elsewhere drives the flow.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        AdManager.interstitialAd = null;
        AdManager.nativeAd = null;
    }

    /**
     * Checks the latest dialog is open and presses the given button. It then idles, so the click's
     * posted work has run before the caller asserts.
     */
    private static void answerDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedDelayOpensChosenScreenThroughMyService() {
        // Position 9 is expected to open Call_now_Samsung_S5.
        prefs.edit().putInt(app.getString(R.string.call_screen_position), 9).apply();
        Schedule schedule = Robolectric.buildActivity(Schedule.class).setup().get();
        schedule.findViewById(R.id.ten_sec).performClick();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling stores no delay and starts no service.
        assertFalse(prefs.contains("milliseconds"));
        assertNull(shadowOf(schedule).getNextStartedService());

        schedule.findViewById(R.id.thirty_sec).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The thirty-second button stores 30 × 1000 = 30000 ms.
        assertEquals(30000, prefs.getInt("milliseconds", 0));
        Intent started = shadowOf(schedule).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());

        // The service is built from the intent Schedule started, so it runs with whatever that
        // intent carries.
        MyService service = Robolectric.buildService(MyService.class, started).create().get();
        // At 29000 ms nothing has opened. One more second reaches the 30000 ms delay, and the
        // screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29000));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Call_now_Samsung_S5.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void myServiceOpensNothingWhileACallShows() {
        CallScreenState.showing = true;
        MyService service = Robolectric.buildService(MyService.class).create().get();
        // After 10000 ms with the flag set nothing opens, and the service still stops itself
        // instead of waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
