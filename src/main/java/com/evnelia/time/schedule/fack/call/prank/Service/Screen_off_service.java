/*
 * Listens for screen-on and screen-off broadcasts for as long as the service runs. onCreate first
 * promotes the service to the foreground on Android O and later, then registers one
 * Broadcast_Reciever_for_Screen_off for both actions. onDestroy unregisters that same instance.
 * onBind returns null, so the service is only started, never bound.
 */
package com.evnelia.time.schedule.fack.call.prank.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import com.evnelia.time.schedule.fack.call.prank.Broadcast_Reciever.Broadcast_Reciever_for_Screen_off;
import com.evnelia.time.schedule.fack.call.prank.R;

/**
 * Foreground service that keeps the power-button receiver registered while it runs. Screen on/off
 * broadcasts reach only receivers registered at runtime, so the receiver cannot be declared in the
 * manifest.
 */
public class Screen_off_service extends Service
{
    public Context context;
    public Broadcast_Reciever_for_Screen_off receiver;


    @Override
    public void onCreate()
    {
        super.onCreate();
        context = this;

        // On O and later, a service launched with startForegroundService must call startForeground
        // soon after starting or the system ends it, so this runs before the receiver is set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            startMyOwnForeground();
        }

        // One receiver instance for the whole run, so its count carries from one press to the next.
        receiver = new Broadcast_Reciever_for_Screen_off();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(receiver, filter);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground()
    {
        // The package name serves as the channel id; creating a channel with an id that already
        // exists does not add a second one, so repeated starts reuse it.
        String NOTIFICATION_CHANNEL_ID = context.getPackageName();
        // On O and later the channel's importance, here IMPORTANCE_NONE, governs how the
        // notification interrupts, rather than the builder's setPriority below.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);

        Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getResources().getString(R.string.app_name) + " (Power button call) is running")
                .setPriority(android.app.Notification.PRIORITY_HIGH).setCategory(android.app.Notification.CATEGORY_SERVICE).build();
        // Id 4 keeps this notification apart from MyService's 2 and Shake_Service's 3.
        startForeground(4, notification);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Once the switch is off, screen presses no longer count.
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service lives from its start until it is stopped.
        return null;
    }
}
