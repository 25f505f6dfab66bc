/*
 * Polls a condition for up to 10 s of wall-clock time, idling the main looper and sleeping 20 ms
 * between checks so background threads get time to post their results. The test fails with "timed
 * out" if the condition is still false after a final idle.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work posted from other threads (HTTP, Glide) has arrived. */
public final class Waits {
    public static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This last idle runs work posted during the final sleep, so a result that arrives just
        // before the deadline still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
