/*
 * Exercises Shake_Service under Robolectric's shadow sensor manager. The first test registers a
 * fake accelerometer, picks a call screen in the default preferences, and sends a burst of strong
 * readings; it expects that screen to start. Once the service is destroyed, its listener must be
 * gone and a second burst must start nothing. The second test drives Shake_Service.SampleQueue
 * directly with nanosecond timestamps, to fix which windows count as shaking and how many samples
 * survive a purge.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.evnelia.time.schedule.fack.call.prank.callnow.CallScreenState;

import com.evnelia.time.schedule.fack.call.prank.Service.Shake_Service;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_S7;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shake_Service opens the chosen screen on a shake. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    /**
     * Nanoseconds per millisecond: sensor event timestamps are in nanoseconds, so t * MS turns a
     * millisecond offset into one.
     */
    private static final long MS = 1_000_000;

    /**
     * Sends six readings 50 ms apart, from start to start + 250 ms, each with 30 on the x axis,
     * straight to the registered listeners; the burst spans the 250 ms that the queue test below
     * shows is needed.
     */
    private static void shake(SensorManager sensors, long start) {
        for (long t = 0; t <= 250; t += 50) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setTimestamp(start + t * MS).setValues(new float[]{30, 0, 0}).build());
        }
    }

    @Test
    public void shakeOpensChosenScreenUntilServiceStops() {
        // The flag is static and outlives a single test, so it is cleared before the service is
        // created.
        CallScreenState.showing = false;
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager starts with no sensors; without this, getDefaultSensor
        // returns null and the events built in shake carry no sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Position 5 is the choice this test expects to open Call_Now_S7; apply updates the
        // in-memory preferences at once, so the service sees the value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.call_screen_position), 5).apply();
        // Only create is run; the first burst shows the service is already listening after it.
        ServiceController<Shake_Service> controller = Robolectric.buildService(Shake_Service.class).create();

        shake(sensors, 0);
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // activities started after this point.
        assertEquals(Call_Now_S7.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Cleared again so the second burst is judged only on whether the service still listens.
        CallScreenState.showing = false;
        controller.destroy();
        // Destroy must unregister the sensor listener; if the listener stayed, the burst below
        // would reach it.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // Starts at 1000 ms so its timestamps all come after the first burst's.
        shake(sensors, 1000 * MS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sampleQueueRules() {
        Shake_Service.SampleQueue queue = new Shake_Service.SampleQueue();
        queue.add(0, true);
        queue.add(100 * MS, true);
        queue.add(200 * MS, true);
        // Three true samples from 0 to 200 ms: a span of 200 ms is too short, even though every
        // sample is true.
        assertFalse("200 ms span", queue.isShaking());
        queue.add(250 * MS, false);
        // Now four samples over 0 to 250 ms, three of them true, which counts as shaking.
        assertTrue("3 of 4 over 250 ms", queue.isShaking());

        // After clear the queue is empty and reports no shake.
        queue.clear();
        assertTrue(queue.asList().isEmpty());
        assertFalse(queue.isShaking());
        queue.add(0, true);
        queue.add(100 * MS, false);
        queue.add(200 * MS, true);
        queue.add(300 * MS, false);
        // Alternating samples over 300 ms give 2 true out of 4, which is too few.
        assertFalse("2 of 4", queue.isShaking());
        queue.add(400 * MS, true);
        queue.add(10_000 * MS, true);
        // Samples from 0 to 400 ms plus one at 10,000 ms: the assertion shows that four remain
        // after old samples are purged, not only the newest.
        assertEquals("old samples purged, four kept", 4, queue.asList().size());
    }
}
