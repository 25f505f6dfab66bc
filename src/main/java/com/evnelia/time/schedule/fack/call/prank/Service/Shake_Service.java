/*
 * Detects shaking from the accelerometer and opens the fake call screen chosen in preferences.
 * onCreate goes to the foreground on Android O and later, then registers for accelerometer
 * readings. Each reading is checked against a fixed acceleration threshold and added to a
 * time-ordered SampleQueue, which drops old samples and recycles their nodes through a SamplePool.
 * When the queue reports a shake it is cleared and hearShake launches the activity, unless the
 * shared CallScreenState.showing flag says a screen is already open.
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
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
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

import java.util.ArrayList;
import java.util.List;

public class Shake_Service extends Service implements SensorEventListener
{
    public Context context;
    public SensorManager sensorManager;
    private Sensor accelerometer;
    public SharedPreferences sharedPreferences;

    /**
     * Only touched from onSensorChanged, which adds to it, checks it and clears it.
     */
    private final SampleQueue queue = new SampleQueue();

    /**
     * A linked-list node. Instances are recycled through SamplePool, so the fields of a released
     * Sample get overwritten when that node is reused.
     */
    public static class Sample
    {
        public long timestamp;
        public boolean accelerating;
        public Sample next;
    }

    /**
     * A singly linked list running from oldest to newest. sampleCount and acceleratingCount are
     * kept up to date on every add, purge and clear, so isShaking never has to walk the list.
     */
    public static class SampleQueue
    {
        /**
         * Sensor timestamps are in nanoseconds, so this is 0.25 s and MAX_WINDOW_SIZE is 0.5 s.
         */
        private static final long MIN_WINDOW_SIZE = 250000000;
        private static final long MAX_WINDOW_SIZE = 500000000;
        private static final int MIN_QUEUE_SIZE = 4;

        private final SamplePool pool = new SamplePool();
        private Sample oldest;
        private Sample newest;
        private int sampleCount;
        private int acceleratingCount;

        public void add(long timestamp, boolean accelerating)
        {
            // Purging before the append lets samples more than 0.5 s older than the new one go,
            // subject to the size floor in purge.
            purge(timestamp - MAX_WINDOW_SIZE);

            Sample added = pool.acquire();
            added.timestamp = timestamp;
            added.accelerating = accelerating;
            added.next = null;
            if (newest != null)
            {
                newest.next = added;
            }
            newest = added;
            // An empty queue has oldest null, so the first sample becomes both ends.
            if (oldest == null)
            {
                oldest = added;
            }

            sampleCount++;
            if (accelerating)
            {
                acceleratingCount++;
            }
        }

        /**
         * Hands every node back to the pool, so later adds reuse them instead of allocating new
         * ones.
         */
        public void clear()
        {
            while (oldest != null)
            {
                Sample removed = oldest;
                oldest = removed.next;
                pool.release(removed);
            }
            newest = null;
            sampleCount = 0;
            acceleratingCount = 0;
        }

        // Drops samples older than the cutoff, always keeping at least MIN_QUEUE_SIZE samples
        public void purge(long cutoff)
        {
            // The loop only runs while four or more samples remain, so it can stop at three; add
            // then appends the new sample, bringing the count to four. The cutoff test is written
            // as a difference: a positive result means the oldest sample is older than the cutoff.
            while (sampleCount >= MIN_QUEUE_SIZE && oldest != null && cutoff - oldest.timestamp > 0)
            {
                Sample removed = oldest;
                if (removed.accelerating)
                {
                    acceleratingCount--;
                }
                sampleCount--;

                oldest = removed.next;
                // Keeps newest consistent when the last node is removed, so the next add sets up
                // both ends again.
                if (oldest == null)
                {
                    newest = null;
                }
                pool.release(removed);
            }
        }

        // Shaking when the window is long enough and at least three quarters of its samples are accelerating
        public boolean isShaking()
        {
            // (n>>1)+(n>>2) is floor(n/2)+floor(n/4). With 10 samples that is 5+2, so 7 must be
            // accelerating; with 4 samples it is 2+1, so 3 must be. The window must also span at
            // least 0.25 s.
            return newest != null
                    && oldest != null
                    && newest.timestamp - oldest.timestamp >= MIN_WINDOW_SIZE
                    && acceleratingCount >= (sampleCount >> 1) + (sampleCount >> 2);
        }

        /**
         * Returns the queue's own Sample objects from oldest to newest, so a later purge or clear
         * that recycles them also changes the list's entries.
         */
        public List<Sample> asList()
        {
            List<Sample> list = new ArrayList<Sample>();
            Sample s = oldest;
            while (s != null)
            {
                list.add(s);
                s = s.next;
            }
            return list;
        }
    }

    /**
     * A stack of free nodes linked through next; acquire pops one or allocates a new node when the
     * stack is empty.
     */
    public static class SamplePool
    {
        private Sample head;

        public Sample acquire()
        {
            Sample acquired = head;
            if (acquired == null)
            {
                acquired = new Sample();
            }
            else
            {
                head = acquired.next;
            }
            return acquired;
        }

        public void release(Sample sample)
        {
            // Reuses next as the free-list link, which is why add resets next to null after
            // acquire.
            sample.next = head;
            head = sample;
        }
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        context = this;

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            startMyOwnForeground();
        }
        // Called after the foreground step; its return value is ignored, so without an
        // accelerometer the service keeps running but never detects a shake.
        start(sensorManager);
    }

    public boolean start(SensorManager manager)
    {
        // Returns early once a sensor is held, so repeated calls do not register the listener
        // twice.
        if (accelerometer != null)
        {
            return true;
        }
        accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null)
        {
            this.sensorManager = manager;
            // SENSOR_DELAY_FASTEST asks for readings as often as the hardware can deliver them,
            // which gives the 0.25 s window enough samples.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        }
        return accelerometer != null;
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground()
    {
        String NOTIFICATION_CHANNEL_ID = context.getPackageName();
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);

        Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getResources().getString(R.string.app_name) + " (Shake detector) is running")
                .setPriority(android.app.Notification.PRIORITY_HIGH).setCategory(android.app.Notification.CATEGORY_SERVICE).build();
        // Notification id 3 differs from MyService's 2, so both services can be in the foreground
        // together.
        startForeground(3, notification);
    }

    public void hearShake()
    {
        // Unlike MyService, this does not stop the service after a launch, so after showing is
        // cleared another shake can open a screen again.
        if (!CallScreenState.showing)
        {
            Intent intent;

            // Same position-to-activity mapping as the receiver and MyService, with 1 used when
            // nothing is stored.
            switch (sharedPreferences.getInt(getResources().getString(R.string.call_screen_position), 1))
            {
                case 1:
                case 2:

                    CallScreenState.showing = true;
                    intent = new Intent(getApplicationContext(), Call_Now_Android_Oreo_Pie.class);

                    break;

                case 3:

                    CallScreenState.showing = true;
                    intent = new Intent(getApplicationContext(), Call_Now_Huawei_Mate.class);
                    break;
                case 4:
                case 6:
                case 7:
                case 8:
                case 11:

                    CallScreenState.showing = true;
                    intent = new Intent(getApplicationContext(), CallNow.class);
                    break;

                case 5:
                    CallScreenState.showing = true;
                    intent = new Intent(getApplicationContext(), Call_Now_S7.class);
                    break;

                case 9:
                    CallScreenState.showing = true;
                    intent = new Intent(getApplicationContext(), Call_now_Samsung_S5.class);
                    break;

                case 10:
                case 12:
                    CallScreenState.showing = true;
                    intent = new Intent(getApplicationContext(), Call_Now_xiaomi_miui_9.class);
                    break;

                default:
                    // A position outside 1 to 12 returns without setting showing or starting
                    // anything.
                    return;
            }
            // Starting from the application context, which is not an Activity, needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }


    @Override
    public void onDestroy()
    {
        // Unregisters before super.onDestroy so that no sensor callbacks reach a destroyed
        // service.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    /**
     * Compares the squared magnitude with 23 squared, which is 529, and so avoids a square root.
     * TYPE_ACCELEROMETER readings include gravity: a phone at rest reads about (0, 0, 9.81),
     * giving roughly 96, which is well under 529.
     */
    private boolean isAccelerating(SensorEvent event)
    {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        final float minAcceleration = (23.0f * 23.0f);
        float magnitudeSquared = (ax * ax + ay * ay + az * az);
        return magnitudeSquared > minAcceleration;
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        boolean accelerating = isAccelerating(event);
        // event.timestamp is in nanoseconds, the same unit as the window constants.
        queue.add(event.timestamp, accelerating);
        if (queue.isShaking())
        {
            // Cleared before hearShake so the samples that caused this shake cannot trigger
            // another on the next reading.
            queue.clear();

            hearShake();


        }
    }

}
