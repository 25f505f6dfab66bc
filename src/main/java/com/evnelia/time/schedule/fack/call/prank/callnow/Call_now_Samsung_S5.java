/*
 * Shows a full-screen incoming-call screen over the lock screen that rings and vibrates, and on
 * answer plays a recorded audio file while a chronometer counts up. onCreate sets the window
 * flags, raises CallScreenState.showing and binds views and touch handlers through
 * initilize_components. getting_prefrence then starts the ring and fills name, number and image
 * from the default shared preferences, and onCreate finally prepares mPlayer on the recording.
 * Answering, declining and ending each stop the ring and vibration; declining and ending also
 * store a row through NoteDatabase and close the screen after a delay. Proximity events,
 * registered in onResume and removed in onPause, hold or drop a screen-off wake lock only after
 * the call is answered.
 */
package com.evnelia.time.schedule.fack.call.prank.callnow;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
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

import java.io.File;
import java.io.IOException;

public class Call_now_Samsung_S5 extends AppCompatActivity implements SensorEventListener {
    public SensorManager mSensorManager;
    private Sensor mProximity;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * With this level, a held lock turns the screen off while something is close to the proximity
     * sensor, as a real call does against the ear.
     */
    private int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    public LinearLayout hold_layout, hold_back_layout, pick_call_layout, cancel_call_layout, accpet_reject_layout, action_layout;
    public RelativeLayout top_layout;
    public ImageView image_of_caller, end_call_btn, speaker_image_view;
    public TextView name_of_contact,name_contact_new, number_of_contact;
    public String path_image;
    public Chronometer chronometer;
    public TextView timer_textview;
    private NoteDatabase db;
    public MediaPlayer mPlayer, cutom_ringtone_player;
    public String mFileName = null;
    public SharedPreferences sharedPreferences;
    public Ringtone r;
    /**
     * fake_call_picked gates onSensorChanged and is set only by the answer handler; speaker_active
     * chooses which audio stream the speaker toggle rebuilds the player on.
     */
    public Boolean fake_call_picked = false, speaker_active = false, mute_active = false, extra_volume = false, bluetooth = false, add_call = false, end_call = false, dial_active = false;
    public Vibrator vibrator;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // These flags let the call screen light the display and appear over the keyguard without
        // the user unlocking first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Hides the status and navigation bars; with the immersive flag the bars come back only on
        // an edge swipe. The same flags are applied again after setContentView.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_call_now__samsung__s5);
        // From API 27 the activity method turns the screen on; older versions rely on the window
        // flag.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);     // hide status bar

        FirebaseAnalytics.getInstance(this);

        db = new NoteDatabase(this);
        // Static flag kept true from here until onDestroy, covering the whole life of this screen.
        CallScreenState.showing = true;
        // Views must be bound first, because getting_prefrence writes the name, number and image
        // into them.
        initilize_components();
        getting_prefrence();

        // The recording is read from "Fake Call/audiorecordtest.3gp" under the external cache
        // directory; the answer handler plays it only if that file exists.
        mFileName = getExternalCacheDir().getAbsolutePath() + "/Fake Call";
        mFileName = mFileName + "/audiorecordtest.3gp";//Path of the fake record

        // Prepared on the voice-call stream so playback comes from the earpiece like a call. An
        // IOException here is only logged, leaving mPlayer created but unprepared; startPlaying
        // then swallows the error that start raises.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);// For NORMAL MODE
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private void getting_prefrence() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no custom ringtone path was saved.
        String ring_tone_name = sharedPreferences.getString("ringtone_path", "");

        // One of r and cutom_ringtone_player may stay null here, which is why every stop path
        // null-checks both. MediaPlayer.create returns null when the uri cannot be played, so
        // start then throws, the exception is caught, the field stays null and the default
        // ringtone plays instead, if it can be opened.
        if (!sharedPreferences.getBoolean("custom_ring_selected", false)) {
            r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            r.play();
        } else {
            Uri uri = Uri.parse(ring_tone_name);
            try {
                cutom_ringtone_player = MediaPlayer.create(this, uri);//Create ans start the sound with this
                cutom_ringtone_player.start();
            } catch (Exception e) {
                e.printStackTrace();
                r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (r != null) {
                    r.play();
                }
            }
        }
                //Data From the user
                name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Girlfriend"));
                number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));
            //IMAGE TO SHOW ON THE SCREEN
                if (sharedPreferences.getBoolean("gallery_image", false)) { //IF GOT IMAGE FROM THE GALLERY
                    // The placeholder shows until Glide finishes loading; it also stays if the
                    // path cannot be loaded.
                    Glide.with(Call_now_Samsung_S5.this).load(sharedPreferences.getString("imagepath", ""))
                            .skipMemoryCache(false).dontAnimate().placeholder(R.mipmap.bg_samsung_s5).into(image_of_caller);
                    path_image = sharedPreferences.getString("imagepath", "");
                }
                else if (sharedPreferences.getBoolean("custom_image", false)) { //IF A CUSTOM IMAGE WAS CHOSEN
                    Glide.with(Call_now_Samsung_S5.this).load(sharedPreferences.getString("custom_image_path", ""))
                            .skipMemoryCache(false).dontAnimate().placeholder(R.mipmap.bg_samsung_s5).into(image_of_caller);
                    path_image = sharedPreferences.getString("custom_image_path", "");
                }
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // The vibration preference defaults to on when it was never set.
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    // Pattern off 0 ms, on 1000 ms, off 1000 ms, with repeat index 0: it buzzes
                    // one second in every two, looping until vibrator.cancel is called.
                    vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
                }

    }


    private void initilize_components() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock tag is the activity's local class name, and the level is wakeLockLevel
        // as given.
        wakeLock = powerManager.newWakeLock(wakeLockLevel, getLocalClassName());
        top_layout = findViewById(R.id.top_layout);
        hold_layout = findViewById(R.id.hold_layout);
        hold_back_layout = findViewById(R.id.hold_back_layout);
        pick_call_layout = findViewById(R.id.pick_call_layout);
        cancel_call_layout = findViewById(R.id.cancel_call_layout);
        accpet_reject_layout = findViewById(R.id.accpet_reject_layout);
        action_layout = findViewById(R.id.action_layout);
        chronometer = findViewById(R.id.chronometer);
        image_of_caller = findViewById(R.id.image_of_caller);
        end_call_btn = findViewById(R.id.end_call_btn);
        speaker_image_view = findViewById(R.id.speaker_image_view);
        name_of_contact =  findViewById(R.id.name_of_contact);
        number_of_contact =  findViewById(R.id.number_of_contact);
        timer_textview =  findViewById(R.id.timer);
        name_contact_new =  findViewById(R.id.name_contact_new);


        // Acts only on ACTION_UP. Returning true consumes the touch so the view keeps receiving
        // the gesture through to that release.
        end_call_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //End call button clickcked func
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                        vibrator.cancel();
                    }
                    if (cutom_ringtone_player!=null)
                    {
                        cutom_ringtone_player.stop();
                    }
                    if (r != null) {
                        r.stop();
                    }
                    // Removing the listener stops further wake-lock changes; a lock already held
                    // is released in onDestroy.
                    mSensorManager.unregisterListener(Call_now_Samsung_S5.this);
                    stopPlaying();
                    accpet_reject_layout.setVisibility(View.GONE);
                    // The chronometer is stopped before its text is read, so the stored duration,
                    // e.g. "01:23", is the last value shown.
                    chronometer.stop();
                    chronometer.setVisibility(View.GONE);
                    timer_textview.setVisibility(View.VISIBLE);
                    createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), chronometer.getText().toString(), path_image);
                    timer_textview.setText("End Call");
                    hold_layout.setVisibility(View.GONE);
                    hold_back_layout.setVisibility(View.GONE);
                    accpet_reject_layout.setVisibility(View.GONE);
                    action_layout.setVisibility(View.GONE);
                    // Tints the screen and closes it 1600 ms later, leaving "End Call" visible
                    // meanwhile.
                    finish_Timer();

                }
                return true;
            }
        });
        // Decline path: the call never started, so the note is stored with a fixed "00:00"
        // duration and no player is stopped.
        cancel_call_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //Cancel button click
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                        vibrator.cancel();
                    }
                    hold_layout.setVisibility(View.GONE);
                    hold_back_layout.setVisibility(View.GONE);
                    if (cutom_ringtone_player!=null)
                    {
                        cutom_ringtone_player.stop();
                    }
                    if (r != null) {
                        r.stop();
                    }
                    accpet_reject_layout.setVisibility(View.GONE);
                    createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), "00:00", path_image);

                    timer_textview.setText("End Call");
                    hold_layout.setVisibility(View.GONE);
                    hold_back_layout.setVisibility(View.GONE);
                    accpet_reject_layout.setVisibility(View.GONE);
                    action_layout.setVisibility(View.GONE);
                    finish_Timer();
                }

                return true;
            }
        });
        // Answer path: ring and vibration stop, the recording starts only if the file exists, and
        // fake_call_picked turns on proximity handling.
        pick_call_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //Pick call button click
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                        vibrator.cancel();
                    }
                    if (cutom_ringtone_player!=null)
                    {
                        cutom_ringtone_player.stop();
                    }
                    if (r != null) {
                        r.stop();
                    }
                    try {
                        File file = new File(mFileName);
                        boolean exists = file.exists();
                        if (exists) {
                            startPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fake_call_picked = true;
                    hold_layout.setVisibility(View.VISIBLE);
                    hold_back_layout.setVisibility(View.VISIBLE);
                    accpet_reject_layout.setVisibility(View.GONE);
                    action_layout.setVisibility(View.VISIBLE);
                    // Setting the base to now makes the display start at 00:00. The stop then
                    // start leaves it ticking even if it was already running.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.setVisibility(View.VISIBLE);
                    timer_textview.setVisibility(View.GONE);
                    chronometer.stop();
                    chronometer.start();

                }
                return true;
            }
        });
        // A MediaPlayer's stream type must be set before prepare, so switching output rebuilds the
        // player. The position is saved, the old player is released, and a new one is prepared on
        // the other stream, sought to that position and started. For example, a toggle at 12,500
        // ms resumes at 12,500 ms on the music stream (loudspeaker). If mPlayer is already null,
        // getCurrentPosition throws, the catch keeps 0 and playback restarts from the beginning.
        speaker_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!speaker_active) {
                    speaker_active = true;
                    int seekPosition = 0;

                    try {
                        seekPosition = mPlayer.getCurrentPosition();
                    } catch (Exception ignored) {
                    }

                    stopPlaying();

                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//For speaker mode
                        mPlayer.prepare();
                        mPlayer.seekTo(seekPosition);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    speaker_active = false;

                    int seekPosition = 0;

                    try {
                        seekPosition = mPlayer.getCurrentPosition();
                    } catch (Exception ignored) {
                    }

                    stopPlaying();

                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mPlayer.prepare();
                        mPlayer.seekTo(seekPosition);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Passes title, phone, duration text and a possibly null image path to NoteDatabase.insertNote
     * in that order.
     */
    public void createNote(String title, String phone, String time, String image_path) {
        db.insertNote(title,phone,time,image_path);
    }
    public void finish_Timer() {
        top_layout.setBackgroundColor(getResources().getColor(R.color.orange_color_s5));
        // The no-argument Handler posts to the calling thread's looper; every caller here is a
        // touch handler on the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1600);     //finish the activity automatically after a short delay
    }

    /**
     * Back does nothing, so the screen can only be left through its answer, decline or end
     * controls.
     */
    @Override
    public void onBackPressed() {



    }

    /**
     * Final cleanup: the handlers only stop the custom ringtone player, and it is released here.
     * Vibration is cancelled whatever the preference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CallScreenState.showing = false;
        stopPlaying();
        if (r != null) {
            r.stop();
        }
        if (cutom_ringtone_player!=null){
            cutom_ringtone_player.stop();
            cutom_ringtone_player.release();
        }
        vibrator.cancel();
        // Releasing a wake lock that is not held throws, hence the check.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering sits in a try so a failure cannot break the pause.
        try {
            mSensorManager.unregisterListener(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and removed on every pause, so readings arrive only while the
        // screen is in front.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * Errors from start, such as on an unprepared or null player, are swallowed, leaving the call
     * silent.
     */
    public void startPlaying() {
        try {
            mPlayer.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * The player is released and nulled so later calls, and getCurrentPosition in the speaker
     * toggle, see null instead of a released player. stop throws on a player that was never
     * prepared; the catch releases it all the same.
     */
    public void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ignored) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {


            // Before the call is answered readings are ignored, so the screen stays lit while it
            // rings.
            if (!fake_call_picked) {
                return;
            }
            //Sensor: a reading below the maximum range is near and holds the lock; far lets go
            boolean near = sensorEvent.values[0] < mProximity.getMaximumRange();
            if (near && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!near && wakeLock.isHeld()) {
                wakeLock.release();
            }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
