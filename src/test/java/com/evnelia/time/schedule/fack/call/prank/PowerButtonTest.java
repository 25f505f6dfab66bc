/*
 * Checks that a created Screen_off_service turns a run of screen-off and screen-on broadcasts into
 * opening the call screen stored under call_screen_position. Broadcasts go through the
 * application, and the looper is idled after each one so the service sees them in order.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evnelia.time.schedule.fack.call.prank.callnow.CallScreenState;

import com.evnelia.time.schedule.fack.call.prank.Service.Screen_off_service;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Huawei_Mate;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Power-button presses (screen off/on broadcasts) open the chosen screen. */
@RunWith(RobolectricTestRunner.class)
public class PowerButtonTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept across press calls, so off and on keep alternating between bursts within one test.
     */
    private int presses;

    @Before
    public void setUp() {
        CallScreenState.showing = false;
        // Position 3 is the screen the first test expects: Call_Now_Huawei_Mate.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.call_screen_position), 3).apply();
    }

    private void press(int times) {
        for (int n = 0; n < times; n++) {
            app.sendBroadcast(new Intent(presses++ % 2 == 0 ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fourPressesOpenChosenScreenUntilServiceStops() {
        ServiceController<Screen_off_service> controller = Robolectric.buildService(Screen_off_service.class).create();
        // Three broadcasts are not enough; the fourth opens the screen.
        press(3);
        assertNull(shadowOf(app).getNextStartedActivity());
        press(1);
        assertEquals(Call_Now_Huawei_Mate.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The flag is cleared before destroying the service, so the silence that follows comes
        // from the stopped service, not from a call still showing.
        CallScreenState.showing = false;
        controller.destroy();
        press(4);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nothingOpensWhileACallShowsOrAfterTheWindow() {
        Robolectric.buildService(Screen_off_service.class).create();
        CallScreenState.showing = true;
        // While a call screen shows, even four presses open nothing.
        press(4);
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        CallScreenState.showing = false;
        press(3);
        // Four seconds between the third and fourth press split them into separate runs, so the
        // fourth alone opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        press(1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
