/*
 * Robolectric tests that run each incoming-call screen through one table. SCREENS gives, per
 * screen, the view and gesture for reject, answer and hang-up, and press applies them either as a
 * click or as a single touch event. The tests check the caller name shown, the CallScreenState
 * flag, the call log rows written through NoteDatabase, the delayed close, the chronometer and its
 * player, the proximity wake lock, and a run without an external cache directory.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.evnelia.time.schedule.fack.call.prank.callnow.CallScreenState;

import com.evnelia.time.schedule.fack.call.prank.callnow.CallNow;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Android_Oreo_Pie;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Huawei_Mate;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_S7;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_xiaomi_miui_9;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_now_Samsung_S5;

import database.NoteDatabase;
import model.Note;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** The six incoming-call screens, each rejected and answered its own way. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    /**
     * Every MotionEvent action constant is 0 or more, so -1 can only mean a click.
     */
    private static final int CLICK = -1;
    // screen, reject (view, gesture), answer (view, gesture), hang up (view, gesture)
    private static final Object[][] SCREENS = {
            {CallNow.class, R.id.cancel_call, CLICK, R.id.pick_call, MotionEvent.ACTION_MOVE, R.id.cancel_call_new, CLICK},
            {Call_Now_Android_Oreo_Pie.class, R.id.cancel_call, CLICK, R.id.pick_call, CLICK, R.id.cancel_call_new, CLICK},
            {Call_Now_Huawei_Mate.class, R.id.cancel_call, CLICK, R.id.pick_call, MotionEvent.ACTION_MOVE, R.id.cancel_call_new, CLICK},
            {Call_Now_S7.class, R.id.cancel_call, CLICK, R.id.pick_call, MotionEvent.ACTION_MOVE, R.id.cancel_call_new, CLICK},
            {Call_now_Samsung_S5.class, R.id.cancel_call_layout, MotionEvent.ACTION_UP, R.id.pick_call_layout, MotionEvent.ACTION_UP, R.id.end_call_btn, MotionEvent.ACTION_UP},
            {Call_Now_xiaomi_miui_9.class, R.id.cancel_call, CLICK, R.id.pick_call, MotionEvent.ACTION_MOVE, R.id.cancel_call_new, CLICK},
    };

    @Before
    public void setUp() {
        // The flag is static. Resetting it lets each test see setup turn it on and destroy turn it
        // off.
        CallScreenState.showing = false;
        // Every player source reports 5000 ms long with no preparation delay, so players prepare
        // and play without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The caller name and number that every screen reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name_of_contact", "Mom").putString("number_of_contact", "555-0100").apply();
    }

    private static void press(Activity screen, Object id, Object gesture) {
        View view = screen.findViewById((int) id);
        if ((int) gesture == CLICK) {
            view.performClick();
        } else {
            // A single event at the view's origin, with zero times and no meta state. ACTION_MOVE
            // answers a call and ACTION_UP presses the layout-driven buttons.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) gesture, 0, 0, 0));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rejectLogsZeroCallAndClosesAfter1600ms() {
        // All screens share one database within the test, so after screen n there are n + 1 rows.
        for (int n = 0; n < SCREENS.length; n++) {
            String name = ((Class<?>) SCREENS[n][0]).getSimpleName();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) SCREENS[n][0]).setup();
            Activity screen = controller.get();
            assertEquals(name, "Mom", ((TextView) screen.findViewById(R.id.name_of_contact)).getText().toString());
            assertTrue(name, CallScreenState.showing);

            press(screen, SCREENS[n][1], SCREENS[n][2]);
            // A new helper on the same application context opens the same file.
            List<Note> notes = new NoteDatabase(RuntimeEnvironment.getApplication()).getAllNotes();
            assertEquals(name, n + 1, notes.size());
            // Newest first, so index 0 is the row the reject just wrote.
            assertEquals(name, "Mom", notes.get(0).text);
            // Rejected before answering, so the stored length is "00:00".
            assertEquals(name, "00:00", notes.get(0).callTime);
            // Still open at 1500 ms and finishing by 1600 ms, so the close is posted with a delay
            // above 1500 ms and no more than 1600 ms after the reject.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertFalse(name, screen.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(name, screen.isFinishing());
            controller.destroy();
            // Destroying the screen clears the flag.
            assertFalse(name, CallScreenState.showing);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answerStartsTimerPlaysRecordingAndHangUpLogsLength() throws Exception {
        // The screens play this path. The media provider set up in setUp serves any source, so an
        // empty file is enough.
        File recording = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "Fake Call/audiorecordtest.3gp");
        recording.getParentFile().mkdirs();
        recording.createNewFile();
        for (Object[] s : SCREENS) {
            String name = ((Class<?>) s[0]).getSimpleName();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup();
            Activity screen = controller.get();
            // The chronometer updates its text only while its window is visible, so the window is
            // marked visible before the answer.
            screen.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

            press(screen, s[3], s[4]);
            Chronometer timer = screen.findViewById(R.id.chronometer);
            assertEquals(name, View.VISIBLE, timer.getVisibility());
            // 2100 ms of looper time gives two whole seconds, shown as "00:02".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertEquals(name, "00:02", timer.getText().toString());
            // One screen keeps its player on its holder object. getField finds only public fields,
            // so each owner must expose mPlayer publicly.
            Object owner = screen instanceof Call_Now_S7 ? ((Call_Now_S7) screen).holder : screen;
            assertTrue(name, ((MediaPlayer) owner.getClass().getField("mPlayer").get(owner)).isPlaying());

            press(screen, s[5], s[6]);
            // Hanging up stores the length shown on the timer.
            assertEquals(name, "00:02", new NoteDatabase(RuntimeEnvironment.getApplication()).getAllNotes().get(0).callTime);
            controller.destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hangingUpAtTheEarLetsGoOfTheProximityWakeLock() {
        // Registers a proximity sensor with a maximum range of 5, so the screens find one to
        // listen to.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5);
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(proximity);
        for (Object[] s : SCREENS) {
            if (s[0] == Call_Now_Android_Oreo_Pie.class) {
                continue; // no proximity wake lock
            }
            String name = ((Class<?>) s[0]).getSimpleName();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup();
            press(controller.get(), s[3], s[4]);
            // A value of 0, below the maximum range, reads as near the ear, which makes the screen
            // acquire its wake lock.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0}).build());
            // The most recently created wake lock, which is the one the screen just took.
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(name, lock.isHeld());

            press(controller.get(), s[5], s[6]);
            // Waits out the delayed close before tearing the screen down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            // Walks the full lifecycle, so the release may come from any of these steps.
            controller.pause().stop().destroy();
            assertFalse(name, lock.isHeld());
        }
    }

    /** Shared storage not mounted: the app has no external cache directory. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class NoExternalCache extends ShadowContextImpl {
        @Implementation
        protected File getExternalCacheDir() {
            return null;
        }
    }

    @Test
    @Config(shadows = NoExternalCache.class)
    public void callNowWithoutExternalCacheRingsAndHangsUp() {
        // On a device setDataSource(null) throws from Uri.parse(null).
        ShadowMediaPlayer.addException(DataSource.toDataSource((String) null), new NullPointerException("uriString"));
        ActivityController<CallNow> controller = Robolectric.buildActivity(CallNow.class).setup();
        CallNow screen = controller.get();
        assertTrue(CallScreenState.showing);
        press(screen, R.id.pick_call, MotionEvent.ACTION_MOVE);
        // Two taps switch the speaker on and then off, with no working player behind it.
        screen.speaker_layout.performClick();
        screen.speaker_layout.performClick();
        press(screen, R.id.cancel_call_new, CLICK);
        // The hang-up still logs the call under the caller's name.
        assertEquals("Mom", new NoteDatabase(RuntimeEnvironment.getApplication()).getAllNotes().get(0).text);
        controller.destroy();
    }
}
