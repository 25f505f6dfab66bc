/*
 * Shows a full-screen incoming-call screen over the lock screen. It rings with the default or a
 * chosen ringtone, vibrates, and fills in the caller's name, number and photo from the default
 * SharedPreferences. Dragging the answer button stops the ring, starts the call timer and plays a
 * recorded audio file from the external cache directory. Either hang-up button writes a row to
 * NoteDatabase, shows an "End call" state and closes the screen 1.6 s later. All views and call
 * state live in one Holder built in onCreate, and the proximity listener holds a screen-off wake
 * lock only after the call is answered.
 */
package com.evnelia.time.schedule.fack.call.prank.callnow;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelia.time.schedule.fack.call.prank.R;

import database.NoteDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

/**
 * One object serves as click listener for the call buttons and as sensor listener for the
 * proximity sensor, so `this` is passed to both kinds of registration.
 */
public class Call_Now_S7 extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    /**
     * Created in onCreate before anything else uses it; every other method reads views and state
     * through it, so none of them may run earlier.
     */
    public Holder holder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let the call show over a locked keyguard, wake a sleeping screen and keep it
        // on while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Lets the window extend past the screen edges, so the layout can draw under the system
        // bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Read once here and used below to choose how the screen is turned on.
        int version = android.os.Build.VERSION.SDK_INT;
        // Hides the status and navigation bars in immersive mode, so the call UI fills the whole
        // display.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Must come before initilize_componenets, because findViewById only finds views once the
        // layout is set.
        setContentView(R.layout.activity_call__now__s7);


        // API 27 and later use setTurnScreenOn; older versions rely on the window flag, which is
        // also added above.
        if (version >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Initializes analytics for this activity; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);
        holder = new Holder();
        // Raised here and lowered in onDestroy, so it is true for exactly the lifetime of this
        // screen.
        CallScreenState.showing = true;

        // Views must be bound first, because getting_prefrence writes the name, number and photo
        // into them.
        initilize_componenets();
        getting_prefrence();


        // The recording path becomes "<external cache dir>/Fake Call/audiorecordtest.3gp".
        holder.mFileName = getExternalCacheDir().getAbsolutePath();
        holder.mFileName += "/Fake Call";
        holder.mFileName += "/audiorecordtest.3gp";

        // The player is prepared on the voice-call stream, so the recording sounds from the
        // earpiece like a real call. If the file is missing or unreadable, the IOException is
        // caught and the player stays unprepared. startPlaying then swallows the error raised by
        // start().
        holder.mPlayer = new MediaPlayer();
        try {
            holder.mPlayer.setDataSource(holder.mFileName);
            holder.mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            holder.mPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The database is used only by createNote, which runs on hang-up.
        holder.db = new NoteDatabase(this);
    }

    /**
     * Writes one row per hang-up. The date argument carries the call-duration text, e.g. "01:05"
     * from the chronometer, or "00:00" for a rejected call.
     */
    private void createNote(String name, String number, String date, String path) {
        holder.db.insertNote(name, number, date, path);

    }


    /**
     * The Handler binds to the main thread's looper here, so finish() runs on the UI thread 1600
     * ms later. This keeps the "End call" state on screen briefly before the activity closes.
     */
    private void finish_Timer() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1600);

    }


    /**
     * Starts the ring. The system default ringtone plays unless custom_ring_selected is true; then
     * cutom_ringtone_player is set and r stays null if it plays, which is why r.stop() calls
     * elsewhere catch NullPointerException. If MediaPlayer.create fails it returns null, start()
     * throws into the catch, and the field stays null, so the later null checks skip it; the catch
     * then plays the default ringtone through r instead, if it can be opened.
     */
    private void getting_prefrence() {

        holder.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored URI is parsed only when custom_ring_selected is true.
        String uri = holder.sharedPreferences.getString("ringtone_path", "");
        if (!holder.sharedPreferences.getBoolean("custom_ring_selected", false)) {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            holder.r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            holder.r.play();

        } else {
            try {

                Uri ringtoneUri = Uri.parse(uri);
                holder.cutom_ringtone_player = MediaPlayer.create(this, ringtoneUri);
                holder.cutom_ringtone_player.start();
            } catch (Exception e) {
                e.printStackTrace();
                holder.r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (holder.r != null) {
                    holder.r.play();
                }
            }
        }


        // When nothing has been saved yet, the fallback strings given here are shown.
        holder.name_of_contact.setText(holder.sharedPreferences.getString("name_of_contact", "Girlfriend"));
        holder.number_of_contact.setText(holder.sharedPreferences.getString("number_of_contact", "(202) 555-0128"));

        // gallery_image true loads "imagepath". Otherwise, custom_image true loads
        // "custom_image_path". If both are false, no image is loaded and path_image stays null, so
        // the note saved on hang-up gets a null image path.
        if (!holder.sharedPreferences.getBoolean("gallery_image", false)) {
            if (holder.sharedPreferences.getBoolean("custom_image", false)) {
                Glide.with(this).load(holder.sharedPreferences.getString("custom_image_path", ""))
                        .skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                // The same preference is read again so the note records exactly the path Glide was
                // given.
                holder.path_image = holder.sharedPreferences.getString("custom_image_path", "");

            }


        } else {
            Glide.with(this).load(holder.sharedPreferences.getString("imagepath", ""))
                    .skipMemoryCache(false)
                    .centerCrop()
                    .into(holder.image_of_caller);
            holder.path_image = holder.sharedPreferences.getString("imagepath", "");

        }

        // Pattern {0, 1000, 1000} with repeat index 0 means no delay, 1 s on, 1 s off, then back
        // to index 0. It loops until vibrator.cancel() runs on answer, reject or onDestroy.
        holder.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration preference defaults to true, so a device that never saved it still
        // vibrates.
        if (holder.sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
            holder.vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }


    }

    private void initilize_componenets() {

        // The proximity sensor is looked up once here; onResume registers it and onSensorChanged
        // compares against its maximum range.
        holder.mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        holder.mProximity = holder.mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        holder.powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // holder.wakeLockLevel is passed as the wake-lock level; the lock is only acquired in
        // onSensorChanged.
        holder.wakeLock = holder.powerManager.newWakeLock(holder.wakeLockLevel, getLocalClassName());

        // Shown counting once the call is answered; timer_textview takes its place at hang-up.
        holder.chronometer = findViewById(R.id.chronometer);

        holder.speaker = findViewById(R.id.speaker);
        holder.dial_pad = findViewById(R.id.dial_pad);
        holder.add_call_imagview = findViewById(R.id.add_call_imagview);
        holder.call_imageview = findViewById(R.id.call_imageview);
        holder.message_imageview = findViewById(R.id.message_imageview);
        holder.video_imageview = findViewById(R.id.video_imageview);
        holder.reject_with_message = findViewById(R.id.reject_with_message);
        holder.bluetooth_imageview = findViewById(R.id.bluetooth_imageview);
        holder.extra_volume_imagview = findViewById(R.id.extra_volume_imagview);
        holder.mute = findViewById(R.id.mute);
        holder.pick_call = findViewById(R.id.pick_call);
        holder.cancel_call = findViewById(R.id.cancel_call);
        holder.cancel_call_new = findViewById(R.id.cancel_call_new);

        holder.image_of_caller = findViewById(R.id.image_of_caller);
        holder.name_of_contact = findViewById(R.id.name_of_contact);
        holder.number_of_contact = findViewById(R.id.number_of_contact);
        holder.timer_textview = findViewById(R.id.timer);

        holder.add_call_layout = findViewById(R.id.add_call_layout);
        holder.extra_volume_layout = findViewById(R.id.extra_volume_layout);
        holder.keypad_layout = findViewById(R.id.keypad_layout);
        holder.bluetooth_layout = findViewById(R.id.bluetooth_layout);
        holder.mute_layout = findViewById(R.id.mute_layout);
        holder.speaker_layout = findViewById(R.id.speaker_layout);
        holder.action_layout = findViewById(R.id.action_layout);
        holder.name_n_numb_layout = findViewById(R.id.name_n_numb_layout);
        holder.btoom_call_layout = findViewById(R.id.btoom_call_layout);
        holder.pick_call_layout = findViewById(R.id.pick_call_layout);
        holder.reject_call_layout = findViewById(R.id.reject_call_layout);
        holder.top_layout = findViewById(R.id.top_layout);
        holder.main_layout = findViewById(R.id.main_layout);



        // Dragging the answer button picks up the call
        holder.pick_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                // Only ACTION_MOVE triggers the answer, so a plain tap with no movement does
                // nothing. The whole block runs again for every move event of the drag.
                if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
                    holder.pick_call.setVisibility(View.GONE);
                    holder.cancel_call.setVisibility(View.GONE);
                    holder.cancel_call_new.setVisibility(View.VISIBLE);
                    holder.action_layout.setVisibility(View.VISIBLE);
                    holder.reject_with_message.setVisibility(View.GONE);
                    holder.pick_call_layout.setVisibility(View.GONE);
                    holder.reject_call_layout.setVisibility(View.GONE);


                    // Cancels only when the same preference started the vibration in
                    // getting_prefrence.
                    if (holder.sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                        holder.vibrator.cancel();
                    }


                    try {
                        // Null when the default ringtone is used or MediaPlayer.create failed; the
                        // catch also absorbs stop() on a player in an invalid state.
                        if (holder.cutom_ringtone_player != null) {
                            holder.cutom_ringtone_player.stop();
                        }
                    } catch (Exception ignored) {

                    }


                    // Setting the base to now makes the display start at 00:00. The
                    // stop-then-start restarts counting from that base even after an earlier move
                    // event.
                    holder.chronometer.setBase(SystemClock.elapsedRealtime());
                    holder.chronometer.setVisibility(View.VISIBLE);
                    holder.timer_textview.setVisibility(View.GONE);
                    holder.chronometer.stop();
                    holder.chronometer.start();
                    try {
                        holder.r.stop();
                    } catch (NullPointerException ignored) {

                    }
                    // The recording starts only if the file exists at the path built in onCreate.
                    try {
                        File f = new File(holder.mFileName);
                        if (f.exists()) {
                            startPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // fake_call_picked opens the gate in onSensorChanged, so the proximity wake
                    // lock can work from now on.
                    holder.fake_call_picked = true;
                    holder.dial_active = true;

                }

                // Returning true consumes every touch event, so the view's own click handling does
                // not run.
                return true;
            }
        });


        // Each of these views sends its clicks to onClick below, which picks the case by view id.
        holder.cancel_call_new.setOnClickListener(this);
        holder.cancel_call.setOnClickListener(this);
        holder.add_call_layout.setOnClickListener(this);
        holder.bluetooth_layout.setOnClickListener(this);
        holder.extra_volume_layout.setOnClickListener(this);
        holder.keypad_layout.setOnClickListener(this);
        holder.mute_layout.setOnClickListener(this);
        holder.speaker_layout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.pick_call:

                holder.pick_call.setVisibility(View.GONE);
                holder.cancel_call.setVisibility(View.GONE);
                holder.cancel_call_new.setVisibility(View.VISIBLE);
                holder.action_layout.setVisibility(View.VISIBLE);
                holder.pick_call_layout.setVisibility(View.GONE);
                holder.reject_call_layout.setVisibility(View.GONE);
                holder.reject_with_message.setVisibility(View.GONE);

                if (holder.sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    holder.vibrator.cancel();
                }


                // Unlike the drag path, this stop and r.stop() below are not wrapped in try
                // blocks.
                if (holder.cutom_ringtone_player != null) {
                    holder.cutom_ringtone_player.stop();

                }
                holder.r.stop();


                try {
                    File f = new File(holder.mFileName);
                    if (!f.exists()) {
                        startPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            case R.id.add_call_layout:

                // Each toggle case here and below only flips its Holder flag; no view or audio
                // changes in these cases.
                if (!holder.add_call) {
                    holder.add_call = true;

                } else {
                    holder.add_call = false;
                }

                break;

            case R.id.extra_volume_layout:

                if (!holder.extra_volume) {
                    holder.extra_volume = true;

                } else {
                    holder.extra_volume = false;
                }

                break;
            case R.id.bluetooth_layout:

                if (!holder.bluetooth) {
                    holder.bluetooth = true;

                } else {
                    holder.bluetooth = false;
                }

                break;
            case R.id.keypad_layout:

                // The keypad toggle shares dial_active with the answer path, which sets it to
                // true.
                if (!holder.dial_active) {
                    holder.dial_active = true;

                } else {
                    holder.dial_active = false;
                }

                break;

            case R.id.mute_layout:

                if (!holder.mute_active) {
                    holder.mute_active = true;

                } else {
                    holder.mute_active = false;
                }
                break;

            case R.id.speaker_layout:

                // Restart the recording on the loudspeaker or earpiece stream at the same position
                if (!holder.speaker_active) {
                    holder.speaker_active = true;
                    // The position defaults to 0, so if getCurrentPosition throws (player null or
                    // unprepared), playback restarts from the start. For example, at 5 s in, the
                    // new player seeks to 5000 ms and continues from there.
                    int position = 0;
                    try {
                        position = holder.mPlayer.getCurrentPosition();
                    } catch (Exception ignored) {
                    }
                    stopPlaying();
                    holder.mPlayer = new MediaPlayer();
                    try {
                        holder.mPlayer.setDataSource(holder.mFileName);
                        // STREAM_MUSIC routes the audio to the loudspeaker.
                        holder.mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        holder.mPlayer.prepare();
                        holder.mPlayer.seekTo(position);
                        holder.mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.speaker_active = false;
                    int position = 0;
                    try {
                        position = holder.mPlayer.getCurrentPosition();
                    } catch (Exception ignored) {
                    }
                    stopPlaying();
                    holder.mPlayer = new MediaPlayer();
                    try {
                        holder.mPlayer.setDataSource(holder.mFileName);
                        // STREAM_VOICE_CALL routes the audio back to the earpiece.
                        holder.mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        holder.mPlayer.prepare();
                        holder.mPlayer.seekTo(position);
                        holder.mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;


            case R.id.cancel_call_new:

                // Ends an answered call. totalSeconds and end_call are set, and the sensor is
                // unregistered so no proximity event can take the wake lock after hang-up.
                holder.totalSeconds = 3;
                holder.end_call = true;
                try{
                holder.mSensorManager.unregisterListener(this);}
                catch (Exception ignored){}
                // The top bar is recolored again at the end of this case, so R.color.red is the
                // color that remains.
                holder.top_layout.setBackgroundColor(getResources().getColor(R.color.samsung_s7_red));
                holder.reject_with_message.setVisibility(View.GONE);
                holder.action_layout.setVisibility(View.GONE);
                holder.btoom_call_layout.setVisibility(View.VISIBLE);
                holder.main_layout.setBackgroundColor(Color.WHITE);
                holder.cancel_call_new.setVisibility(View.GONE);
                holder.main_layout.setBackgroundColor(Color.WHITE);
                // The chronometer text is read before it is stopped and hidden, so the note gets
                // the elapsed time, e.g. "00:42".
                createNote(
                        holder.name_of_contact.getText().toString(),
                        holder.number_of_contact.getText().toString(),
                        holder.chronometer.getText().toString(), holder.path_image);
                holder.chronometer.setVisibility(View.GONE);
                holder.timer_textview.setVisibility(View.VISIBLE);
                holder.chronometer.stop();
                holder.timer_textview.setText("End call");
                try {
                    if (holder.cutom_ringtone_player != null) {
                        holder.cutom_ringtone_player.stop();

                    }
                } catch (Exception ignored) {

                }
                // Releases and nulls mPlayer, so onDestroy's later stopPlaying does nothing.
                stopPlaying();
                try {
                    holder.r.stop();
                } catch (NullPointerException ignored) {

                }
                holder.top_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                break;


            case R.id.cancel_call:


                // Rejects an unanswered call, so the note always records "00:00" as its duration.
                holder.totalSeconds = 3;
                holder.end_call = true;
                createNote(holder.name_of_contact.getText().toString(), holder.number_of_contact.getText().toString(), "00:00", holder.path_image);


                holder.cancel_call.setVisibility(View.GONE);
                holder.pick_call.setVisibility(View.GONE);
                holder.pick_call_layout.setVisibility(View.GONE);
                holder.reject_call_layout.setVisibility(View.GONE);
                holder.reject_with_message.setVisibility(View.GONE);
                holder.top_layout.setBackgroundColor(getResources().getColor(R.color.samsung_s7_red));

                if (holder.sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    holder.vibrator.cancel();
                }


                holder.chronometer.setVisibility(View.GONE);
                holder.timer_textview.setVisibility(View.VISIBLE);
                holder.chronometer.stop();
                holder.timer_textview.setText("End call");

                holder.action_layout.setVisibility(View.GONE);

                holder.btoom_call_layout.setVisibility(View.VISIBLE);
                holder.main_layout.setBackgroundColor(Color.WHITE);
                holder.cancel_call_new.setVisibility(View.GONE);
                holder.main_layout.setBackgroundColor(Color.WHITE);

                try {
                    if (holder.cutom_ringtone_player != null) {
                        holder.cutom_ringtone_player.stop();

                    }
                } catch (Exception ignored) {

                }
                stopPlaying();
                try {
                    holder.r.stop();
                } catch (NullPointerException ignored) {

                }

                // As with the other hang-up, the activity closes 1600 ms later.
                finish_Timer();
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared first so the flag drops even if a later cleanup step throws.
        CallScreenState.showing = false;
        stopPlaying();
        // r is null when the custom ringtone played, so it is checked before stopping.
        if (holder.r != null) {
            holder.r.stop();
        }
        try {
            if (holder.cutom_ringtone_player != null) {
                // Stopped and released inside try because stop() throws on a player in an invalid
                // state.
                holder.cutom_ringtone_player.stop();
                holder.cutom_ringtone_player.release();
            }
        } catch (Exception ignored) {
        }
        holder.vibrator.cancel();
        // WakeLock.release() throws on a lock that isn't held, so isHeld is checked first.
        if (holder.wakeLock.isHeld()) {
            holder.wakeLock.release();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try{
        // Stops proximity events while the screen is not in the foreground; onResume registers
        // again.
        holder.mSensorManager.unregisterListener(this);}
        catch (Exception ignored){}
    }

    @Override
    public void onResume() {
        super.onResume();
            // Paired with onPause. Events arrive at the normal rate but are ignored until the call
            // is answered.
            holder.mSensorManager.registerListener(this, holder.mProximity, SensorManager.SENSOR_DELAY_NORMAL);
}

    // method for start playing
    public void startPlaying() {

        try{
        holder.mPlayer.start();}
        catch (Exception ignored){}
    }

    // method for stop the playing
    private void stopPlaying() {
        // Release and null together keep repeated calls (hang-up, then onDestroy) from touching a
        // released player. stop throws on a player that was never prepared; the catch releases it.
        try {
            if (holder.mPlayer != null) {
                holder.mPlayer.stop();
                holder.mPlayer.release();
                holder.mPlayer = null;
            }
        } catch (Exception ignored) {
            holder.mPlayer.release();
            holder.mPlayer = null;
        }
    }


    /**
     * A reading below the sensor's maximum range is near and acquires the wake lock; a far reading
     * releases it, so the lock follows the distance even when events do not alternate.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Before the call is answered, events are ignored, so covering the sensor while it rings
        // does not blank the screen.
        if (!holder.fake_call_picked) {
            return;
        }
        // With a maximum range of 5.0, a reading of 0.0 counts as near and 5.0 as far; many
        // sensors report only those two values.
        boolean near = sensorEvent.values[0] < holder.mProximity.getMaximumRange();
        if (near && !holder.wakeLock.isHeld()) {
            holder.wakeLock.acquire();

        } else if (!near && holder.wakeLock.isHeld()) {
            holder.wakeLock.release();
        }
    }

    /**
     * Accuracy changes do not affect the near/far decision, so nothing is done.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Inner class holding every view reference and all call state shared by the activity's
     * methods; a single instance lives in the activity's holder field.
     */
    public class Holder {
        /**
         * With this level, while the lock is held, the system turns the screen off when something
         * is near the proximity sensor. It is read in initilize_componenets when the lock is
         * created.
         */
        public int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;

        public PowerManager powerManager;
        public PowerManager.WakeLock wakeLock;


        public CircleImageView image_of_caller;
        /**
         * Null until onCreate builds the recording path.
         */
        public String mFileName = null;
        /**
         * Set only when a gallery or custom image was loaded; passed to createNote as the note's
         * image path.
         */
        public String path_image;
        public LinearLayout name_n_numb_layout, add_call_layout, keypad_layout, speaker_layout,
                extra_volume_layout, bluetooth_layout, mute_layout, btoom_call_layout, action_layout, pick_call_layout, reject_call_layout, top_layout;
        public RelativeLayout main_layout;
        public Chronometer chronometer;

        /**
         * These flags are Boolean wrappers, unboxed by the `!` tests in onClick; they start false,
         * so they are never null here.
         */
        public Boolean speaker_active = false,
                mute_active = false,
                extra_volume = false,
                bluetooth = false,
                add_call = false,
                end_call = false;

        public long intervalSeconds = 1;
        /**
         * Both hang-up cases set this to 3.
         */
        public long totalSeconds = 999_999_999;
        public ImageView
                speaker, dial_pad, add_call_imagview, call_imageview;


        /**
         * Gate for onSensorChanged; set to true only by the answer drag.
         */
        public Boolean fake_call_picked = false;
        public Vibrator vibrator;
        /**
         * At most one of r and cutom_ringtone_player is playing the ring, and either may be null,
         * as shown in getting_prefrence.
         */
        public Ringtone r;
        public MediaPlayer cutom_ringtone_player;
        public SharedPreferences sharedPreferences;
        public TextView name_of_contact, number_of_contact, timer_textview;
        public ImageView message_imageview, video_imageview, reject_with_message, bluetooth_imageview,
                extra_volume_imagview, mute, pick_call, cancel_call, cancel_call_new;
        /**
         * Replaced with a new player on each speaker toggle and set to null by stopPlaying.
         */
        public MediaPlayer mPlayer;
        public SensorManager mSensorManager;
        public Sensor mProximity;
        public Boolean dial_active = false;
        public NoteDatabase db;

    }
}
