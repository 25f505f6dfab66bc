/*
 * Counts screen-off and screen-on broadcasts and, once three have arrived within the counting
 * window, opens the fake call screen chosen in the default shared preferences. Each broadcast goes
 * through onReceive: an outgoing-call broadcast only records a "call_is_active" flag, while screen
 * events check the count, may launch an activity and then add one to eventCount. After every
 * broadcast a single delayed runnable is armed, if none is pending, that later zeroes eventCount.
 * The launch itself is gated by the static CallScreenState.showing flag, which is shared with
 * MyService and Shake_Service, so a screen opened by any of them blocks the others.
 */
package com.evnelia.time.schedule.fack.call.prank.Broadcast_Reciever;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.evnelia.time.schedule.fack.call.prank.callnow.CallScreenState;

import com.evnelia.time.schedule.fack.call.prank.R;
import com.evnelia.time.schedule.fack.call.prank.callnow.CallNow;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Android_Oreo_Pie;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Huawei_Mate;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_S7;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_xiaomi_miui_9;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_now_Samsung_S5;

import java.util.List;

public class Broadcast_Reciever_for_Screen_off extends BroadcastReceiver
{
    /**
     * Re-read from the context on every broadcast; the field only carries the value within one
     * onReceive call.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Replaced on every broadcast, so the reset runnable stays on whichever Handler was current
     * when it was armed; that runnable writes this instance's fields, not the Handler's.
     */
    public Handler handler;
    /**
     * Length of the counting window in milliseconds. The reset below clears eventCount this long
     * after the event that armed it.
     */
    private int COUNT_WINDOW_MS = 4000;
    /**
     * True while a reset runnable is pending, which keeps later broadcasts in the same window from
     * arming a second reset; only the runnable sets it back to FALSE.
     */
    public Boolean handler_is_running = Boolean.FALSE;
    /**
     * Number of screen-on and screen-off events since the last reset. Outgoing-call broadcasts do
     * not change it. It lives on this object, so counting across broadcasts needs the same
     * receiver instance to get each one.
     */
    public int eventCount = 0;
    private SharedPreferences.Editor prefEditor;
    private List<ActivityManager.RunningServiceInfo> serviceInfos;


    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Default shared preferences; the call_screen_position setting below is read from here.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The no-argument constructor binds to the calling thread's Looper. onReceive runs on the
        // main thread, so the reset runnable also runs there and does not race with onReceive over
        // eventCount.
        handler = new Handler();

        // An outgoing call only stores the flag; none of the screen branches below match its
        // action, but it still reaches the reset scheduling at the end.
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL))
        {
            prefEditor = sharedPreferences.edit();
            prefEditor.putBoolean("call_is_active", true);
            // commit writes synchronously, so the flag is stored before onReceive returns.
            prefEditor.commit();
        }

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            // Nothing launches while CallScreenState.showing is true. Each case below sets it before
            // starting the activity and nothing here sets it back, so one launch blocks later ones
            // from this receiver.
            if (!CallScreenState.showing)
            {
                // Needs three earlier events in the window. For example: off (eventCount 0→1), on
                // (1→2), off (2→3), then the next on or off event launches.
                if (eventCount >= 3)
                {
                    // The preference key is a string resource and its stored int selects the
                    // screen, with 1 used when nothing is stored. A value outside 1 to 12 matches
                    // no case, so nothing launches and showing stays false. For example, 5 opens
                    // Call_Now_S7 and 9 opens Call_now_Samsung_S5.
                    switch (sharedPreferences.getInt(context.getResources().getString(R.string.call_screen_position), 1))
                    {
                        // Cases 1 and 2 open the same activity, as do 4, 6, 7, 8 and 11 (CallNow)
                        // and 10 and 12 (Call_Now_xiaomi_miui_9).
                        case 1:

                            CallScreenState.showing = true;
                            Intent intent1 = new Intent(context, Call_Now_Android_Oreo_Pie.class);
                            // The context handed to a receiver is not an Activity, and Android
                            // refuses to start an activity from such a context unless
                            // FLAG_ACTIVITY_NEW_TASK is set.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            break;

                        case 2:

                            CallScreenState.showing = true;
                            Intent intent2 = new Intent(context, Call_Now_Android_Oreo_Pie.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);

                            break;

                        case 3:

                            CallScreenState.showing = true;
                            Intent intent3_1 = new Intent(context, Call_Now_Huawei_Mate.class);
                            intent3_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent3_1);
                            break;
                        case 4:

                            CallScreenState.showing = true;
                            Intent intent4_1 = new Intent(context, CallNow.class);
                            intent4_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent4_1);
                            break;

                        case 5:
                            CallScreenState.showing = true;
                            Intent intent5_1 = new Intent(context, Call_Now_S7.class);
                            intent5_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent5_1);
                            break;

                        case 6:
                            CallScreenState.showing = true;
                            Intent intent6_1 = new Intent(context, CallNow.class);
                            intent6_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent6_1);
                            break;

                        case 7:
                            CallScreenState.showing = true;
                            Intent intent7_1 = new Intent(context, CallNow.class);
                            intent7_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent7_1);
                            break;

                        case 8:
                            CallScreenState.showing = true;
                            Intent intent9_1 = new Intent(context, CallNow.class);
                            intent9_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent9_1);
                            break;

                        case 9:
                            CallScreenState.showing = true;
                            Intent intent10_1 = new Intent(context, Call_now_Samsung_S5.class);
                            intent10_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent10_1);
                            break;

                        case 10:
                            CallScreenState.showing = true;
                            Intent intent11_1 = new Intent(context, Call_Now_xiaomi_miui_9.class);
                            intent11_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent11_1);
                            break;
                        case 11:
                            CallScreenState.showing = true;
                            Intent intent8_1_ = new Intent(context, CallNow.class);
                            intent8_1_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent8_1_);

                            break;
                        case 12:
                            CallScreenState.showing = true;
                            Intent intent10_1_ = new Intent(context, Call_Now_xiaomi_miui_9.class);
                            intent10_1_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent10_1_);
                            break;
                    }
                }
            }
            // Counts the event even when the launch was skipped. This branch does not reset
            // eventCount, so after a launch here it keeps rising until the delayed reset.
            eventCount++;

        }

        // Mirrors the screen-off branch and maps positions to activities the same way, but zeroes
        // the count before it launches.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            if (!CallScreenState.showing)
            {
                if (eventCount >= 3)
                {
                    // Unlike the screen-off branch, the count restarts here, so eventCount is 1 after
                    // this event's increment.
                    eventCount = 0;
                    // Same position-to-activity mapping as the screen-off switch; values outside 1
                    // to 12 launch nothing.
                    switch (sharedPreferences.getInt(context.getResources().getString(R.string.call_screen_position), 1))
                    {
                        case 1:
                            CallScreenState.showing = true;
                            Intent intent1 = new Intent(context, Call_Now_Android_Oreo_Pie.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            break;

                        case 2:

                            CallScreenState.showing = true;
                            Intent intent2 = new Intent(context, Call_Now_Android_Oreo_Pie.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);

                            break;

                        case 3:
                            CallScreenState.showing = true;
                            Intent intent3_1 = new Intent(context, Call_Now_Huawei_Mate.class);
                            intent3_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent3_1);
                            break;
                        case 4:
                            CallScreenState.showing = true;
                            Intent intent4_1 = new Intent(context, CallNow.class);
                            intent4_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent4_1);

                            break;

                        case 5:
                            CallScreenState.showing = true;
                            Intent intent5_1 = new Intent(context, Call_Now_S7.class);
                            intent5_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent5_1);
                            break;

                        case 6:
                            CallScreenState.showing = true;
                            Intent intent6_1 = new Intent(context, CallNow.class);
                            intent6_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent6_1);
                            break;

                        case 7:
                            CallScreenState.showing = true;
                            Intent intent7_1 = new Intent(context, CallNow.class);
                            intent7_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent7_1);
                            break;

                        case 8:
                            CallScreenState.showing = true;
                            Intent intent9_1 = new Intent(context, CallNow.class);
                            intent9_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent9_1);
                            break;

                        case 9:
                            CallScreenState.showing = true;
                            Intent intent10_1 = new Intent(context, Call_now_Samsung_S5.class);
                            intent10_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent10_1);
                            break;

                        case 10:
                            CallScreenState.showing = true;
                            Intent intent11_1 = new Intent(context, Call_Now_xiaomi_miui_9.class);
                            intent11_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent11_1);
                            break;
                        case 11:
                            CallScreenState.showing = true;
                            Intent intent8_1_ = new Intent(context, CallNow.class);
                            intent8_1_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent8_1_);

                            break;

                        case 12:
                            CallScreenState.showing = true;
                            Intent intent10_1_ = new Intent(context, Call_Now_xiaomi_miui_9.class);
                            intent10_1_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent10_1_);

                            break;
                    }
                }
            }

            // Runs whether or not a screen was opened, so after the reset above the count starts
            // again at 1.
            eventCount++;
        }

        // Reset the screen toggle counter after a short delay
        if (!handler_is_running)
        {
            // Set before posting so that every broadcast arriving before the runnable fires skips
            // this block.
            handler_is_running = Boolean.TRUE;
            // The window is fixed, not sliding: it starts at the first event after a reset. Trace:
            // off at 0 s (count 0 to 1, reset armed for 4 s), on at 1 s (1 to 2), off at 2 s (2 to
            // 3), on at 3 s (count is 3, so the screen opens, count goes to 0 and then 1), and the
            // reset at 4 s zeroes it.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Clears the count even in the middle of a sequence, so events split across a
                    // reset must start over from zero.
                    eventCount = 0;
                    handler_is_running = Boolean.FALSE;
                }

            }, COUNT_WINDOW_MS);
        }
    }
}
