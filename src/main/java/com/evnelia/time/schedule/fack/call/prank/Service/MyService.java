/*
 * Opens the fake call screen once a delay has passed and then stops the service. onCreate keeps a
 * reference to the service as context, loads the default shared preferences, goes to the
 * foreground with an ongoing notification on Android O and later, and starts a CountDownTimer. Its
 * delay comes from the "milliseconds" preference. When the timer finishes, the
 * call_screen_position preference picks the activity, unless the shared CallScreenState.showing
 * flag says a screen is already open, and the service then stops itself. onDestroy cancels the
 * timer, so stopping the service early means no screen opens.
 */
package com.evnelia.time.schedule.fack.call.prank.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.evnelia.time.schedule.fack.call.prank.callnow.CallScreenState;
import androidx.annotation.RequiresApi;

import com.evnelia.time.schedule.fack.call.prank.R;
import com.evnelia.time.schedule.fack.call.prank.callnow.CallNow;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Android_Oreo_Pie;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Huawei_Mate;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_S7;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_xiaomi_miui_9;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_now_Samsung_S5;

public class MyService extends Service
{
    public static String CHANNEL_ID = "321";
    /**
     * Created and started in onCreate; onDestroy cancels it, which needs onCreate to have run
     * first.
     */
    public CountDownTimer yourCountDownTimer;
    public SharedPreferences mysharedPreference;
    /**
     * Holds this service. It is assigned in onCreate before startMyOwnForeground runs, and that
     * method reads it for the package name.
     */
    public Context context;


    @Override
    public void onCreate()
    {
        super.onCreate();
        context = this;
        mysharedPreference = PreferenceManager.getDefaultSharedPreferences(this);

        // On O and later startMyOwnForeground runs; on earlier releases the service runs without a
        // foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            startMyOwnForeground();
        }


        // The delay is read once, here, so changing the preference later does not affect a timer
        // that is already running. With no value stored it is 10000 ms, which is 10 s. The 1000 ms
        // interval only drives onTick, and onTick is empty.
        yourCountDownTimer = new CountDownTimer(mysharedPreference.getInt("milliseconds", 10000), 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                // When CallScreenState.showing is already true no screen opens, but the service
                // still stops.
                if (!CallScreenState.showing)
                {
                    // Same position-to-activity mapping as the screen receiver, with 1 used when
                    // nothing is stored. A value outside 1 to 12 opens nothing and leaves showing
                    // false.
                    switch (mysharedPreference.getInt(context.getResources().getString(R.string.call_screen_position), 1))
                    {
                        // Cases 1 and 2 both open Call_Now_Android_Oreo_Pie.
                        case 1:

                            CallScreenState.showing = true;
                            Intent intent1 = new Intent(context, Call_Now_Android_Oreo_Pie.class);
                            // A Service is not an Activity context, so FLAG_ACTIVITY_NEW_TASK is
                            // required for startActivity to succeed.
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

                // Runs whether or not a screen opened, so each start gives at most one launch.
                // Stopping leads to onDestroy, whose cancel then finds a timer that has already
                // finished.
                stopSelf();
            }
        }.start();
    }

    /**
     * Only called from onCreate behind the SDK_INT check, because NotificationChannel and this
     * Notification.Builder constructor exist only from O.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground()
    {
        // The package name is the channel id. Creating a channel whose id already exists does not
        // add a second one, so calling this again on a later start is harmless.
        String NOTIFICATION_CHANNEL_ID = context.getPackageName();
        // IMPORTANCE_NONE keeps the channel's notifications from making sound or appearing as
        // heads-up alerts.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);

        Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getResources().getString(R.string.app_name) + " (Schedule call) is running")
                .setPriority(android.app.Notification.PRIORITY_HIGH).setCategory(android.app.Notification.CATEGORY_SERVICE).build();
        // Notification id 2 differs from the 3 used by Shake_Service, so both services can show
        // their notifications at once.
        startForeground(2, notification);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // If the service is destroyed before the delay runs out, this stops onFinish from opening
        // a screen afterward.
        yourCountDownTimer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind to this service; it runs only when started.
        return null;
    }
}
