/*
 * A single static flag for the whole process; it starts false and resets to false when the process
 * dies.
 */
package com.evnelia.time.schedule.fack.call.prank.callnow;

/**
 * True while a fake call screen is showing or being opened. Call screens set it in onCreate and
 * clear it in onDestroy; the services and the receiver open no screen while it is true.
 */
public final class CallScreenState {
    public static boolean showing;
}
