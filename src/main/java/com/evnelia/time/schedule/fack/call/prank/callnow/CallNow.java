/*
 * Shows a simulated incoming call on a screen that turns on and appears over the lock screen.
 * Creation rings with a custom or default ringtone, vibrates and fills in the caller's name,
 * number and picture from default shared preferences while a gradient background pulses. Swiping
 * the answer button stops the ringing, plays a saved recording through the voice-call stream if
 * the file exists and starts a call timer; after that, a proximity sensor holds a screen-off wake
 * lock while something is near. Each hang-up button stops all audio, stores the call in the notes
 * database, shows an ended-call view and closes the activity 1.6 seconds later. Views must be
 * bound before preferences are applied to them, and preferences loaded before the animation reads
 * its colours.
 */
package com.evnelia.time.schedule.fack.call.prank.callnow;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelia.time.schedule.fack.call.prank.R;

import de.hdodenhof.circleimageview.CircleImageView;

import model.Note;
import database.NoteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CallNow extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    public ImageView speaker, dial_pad, add_call_imagview, call_imageview, message_imageview, video_imageview;
    public ImageView bluetooth_imageview,extra_volume_imagview, mute, pick_call, cancel_call, cancel_call_new, reject_with_message;
    public TextView name_of_contact, number_of_contact, timer_textview, name_contact_new;
    public CircleImageView image_of_caller;
    public Animation leftSwipe,RightSwipe;
    private Sensor mProximity;
    private PowerManager powerManager;
    private SensorManager mSensorManager;
    // wake lock level, defaults to PROXIMITY_SCREEN_OFF_WAKE_LOCK
    private int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    private PowerManager.WakeLock wakeLock;
    public String mFileName = null;
    public AppCompatImageView left_arrow,right_arrow;
    public SharedPreferences sharedPreferences;
    public LinearLayout add_call_layout,extra_volume_layout,keypad_layout,bluetooth_layout,mute_layout,speaker_layout,action_layout;
    public LinearLayout name_n_numb_layout,view_contact_layout,btoom_call_layout;
    public RelativeLayout color_layout, main_layout;
    /**
     * The click handler flips most of these flags. speaker_active picks the audio stream for the
     * recording, and fake_call_picked gates the proximity wake-lock handling.
     */
    public Boolean speaker_active = false, mute_active = false,extra_volume = false,bluetooth = false,add_call = false,end_call = false,dial_active = false,fake_call_picked = false;
    /**
     * mPlayer holds the recording and is rebuilt on each speaker toggle; stopPlaying sets it to
     * null. cutom_ringtone_player is the user-chosen ringtone and is null when the default
     * ringtone is used.
     */
    public MediaPlayer mPlayer, cutom_ringtone_player;
    /**
     * Set to 3 by either hang-up button.
     */
    public long totalSeconds = 999999999;
    /**
     * Default system ringtone; null when a custom ringtone started.
     */
    public Ringtone r;
    /**
     * Caller picture path taken from preferences and stored with the call; stays null when neither
     * picture preference is set.
     */
    public String path_image;
    private NoteDatabase notesDatabase;
    /**
     * Filled with every stored note when the activity is created.
     */
    private List<Note> notesList = new ArrayList<>();
    public Chronometer chronometer;
    public Vibrator vibrator;
    public ValueAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags let the window show over the keyguard, dismiss it, wake the display and keep
        // it on while ringing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Immersive flags hide the status and navigation bars so the screen looks like a system
        // call screen.
        getWindow().getDecorView().setSystemUiVisibility(0
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        setContentView(R.layout.activity_call_now);
        // API 27 and later use the activity method to wake the screen; older versions rely on the
        // window flag.
        if (currentapiVersion >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        FirebaseAnalytics.getInstance(CallNow.this);
        // Marks the call screen as up; onDestroy clears it again.
        CallScreenState.showing = true;
        // Order matters: initilize_componenets binds the views that getting_prefrence then fills,
        // and getting_prefrence assigns sharedPreferences, which startAnimation reads.
        initilize_componenets();
        getting_prefrence();
        try {
            // If this throws, for example when the cache dir is null, mFileName stays null. new
            // File(null) then throws inside the guarded answer paths, and setDataSource(null)
            // throws into the catches below, so no recording plays.
            mFileName = getExternalCacheDir().getAbsolutePath()+"/Fake Call";
            mFileName += "/audiorecordtest.3gp";
        } catch (Exception e) {
        }
        // The recording is prepared here on the voice-call stream, so answering only has to call
        // start().
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startAnimation(CallNow.this);
        RightSwipe = AnimationUtils.loadAnimation(this,R.anim.right_to_left_animation);
        leftSwipe = AnimationUtils.loadAnimation(this,R.anim.left_to_right_animation);
        left_arrow.startAnimation(leftSwipe);
        right_arrow.startAnimation(RightSwipe);

        notesDatabase = new NoteDatabase(this);
        // Loads every stored call note into the in-memory list.
        notesList.addAll(notesDatabase.getAllNotes());

    }

    /**
     * Pulses the main layout's gradient between three colours from preferences, with defaults when
     * a colour is unset. Color.parseColor throws on a malformed colour string, and the cast
     * requires the layout background to be a GradientDrawable. The animator runs 0 to 1 over 1500
     * ms and then back, forever, so one full pulse takes 3 s. At fraction 0 the stops are start,
     * mid, end; at fraction 1 they are end, start, mid; at 0.5 each stop is the halfway blend of
     * its pair.
     */
    public void startAnimation(Activity activity) {
        final int start_color = Color.parseColor(sharedPreferences.getString(getResources().getString(R.string.start_color_pref), "#5fb76f"));
        final int mid_color = Color.parseColor(sharedPreferences.getString(getResources().getString(R.string.mid_color_pref), "#2c986a"));
        final int end_color = Color.parseColor(sharedPreferences.getString(getResources().getString(R.string.end_color), "#9ec85e"));
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        main_layout.setVisibility(View.VISIBLE);
        GradientDrawable gradientDrawable = (GradientDrawable) main_layout.getBackground();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // setColors replaces the gradient's colour array on each frame, which redraws the
                // background with the rotated stops.
                gradientDrawable.setColors(
                        new int[]{
                                (int) evaluator.evaluate(fraction, start_color, end_color),
                                (int) evaluator.evaluate(fraction, mid_color, start_color),
                                (int) evaluator.evaluate(fraction, end_color, mid_color)
                        }
                );
            }
        });
        animator.start();
    }

    @Override
    public void onDestroy() {
        // Teardown stops the recording, whichever ringtone exists and the vibration, and drops the
        // wake lock if the proximity handler left it held.
        super.onDestroy();
        CallScreenState.showing = false;
        stopPlaying();
        if (r != null) {
            r.stop();
        }
        if (cutom_ringtone_player != null) {
            cutom_ringtone_player.stop();
            cutom_ringtone_player.release();
        }
        vibrator.cancel();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Binds every view, creates the proximity wake lock and wires the answer swipe and click
     * handlers; getting_prefrence depends on these views being set.
     */
    private void initilize_componenets() {
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        try{
            // If the lookup throws, wakeLockLevel keeps its initial value, which is passed to
            // newWakeLock.
            wakeLockLevel = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
        }catch (Throwable ignored) {

        }
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The default proximity sensor is read by onSensorChanged to compare readings against its
        // maximum range.
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock is only created here; onSensorChanged acquires and releases it.
        wakeLock = powerManager.newWakeLock(wakeLockLevel, getLocalClassName());
        left_arrow = (AppCompatImageView)findViewById(R.id.left_arrow);
        right_arrow = (AppCompatImageView)findViewById(R.id.right_arrow);
        speaker = (ImageView) findViewById(R.id.speaker);
        dial_pad = (ImageView) findViewById(R.id.dial_pad);
        add_call_imagview = (ImageView) findViewById(R.id.add_call_imagview);
        call_imageview = (ImageView) findViewById(R.id.call_imageview);
        message_imageview = (ImageView) findViewById(R.id.message_imageview);
        video_imageview = (ImageView) findViewById(R.id.video_imageview);
        reject_with_message = (ImageView) findViewById(R.id.reject_with_message);
        bluetooth_imageview = (ImageView) findViewById(R.id.bluetooth_imageview);
        extra_volume_imagview = (ImageView) findViewById(R.id.extra_volume_imagview);
        mute = (ImageView) findViewById(R.id.mute);
        pick_call = (ImageView) findViewById(R.id.pick_call);
        cancel_call = (ImageView) findViewById(R.id.cancel_call);
        cancel_call_new = (ImageView) findViewById(R.id.cancel_call_new);
        image_of_caller = (CircleImageView) findViewById(R.id.image_of_caller);
        name_of_contact = (TextView) findViewById(R.id.name_of_contact);
        number_of_contact = (TextView) findViewById(R.id.number_of_contact);
        timer_textview = (TextView) findViewById(R.id.timer);
        name_contact_new = (TextView) findViewById(R.id.name_contact_new);

        add_call_layout = (LinearLayout) findViewById(R.id.add_call_layout);
        extra_volume_layout = (LinearLayout) findViewById(R.id.extra_volume_layout);
        keypad_layout = (LinearLayout) findViewById(R.id.keypad_layout);
        bluetooth_layout = (LinearLayout) findViewById(R.id.bluetooth_layout);
        mute_layout = (LinearLayout) findViewById(R.id.mute_layout);
        speaker_layout = (LinearLayout) findViewById(R.id.speaker_layout);
        action_layout = (LinearLayout) findViewById(R.id.action_layout);
        name_n_numb_layout = (LinearLayout) findViewById(R.id.name_n_numb_layout);
        view_contact_layout = (LinearLayout) findViewById(R.id.view_contact_layout);
        btoom_call_layout = (LinearLayout) findViewById(R.id.btoom_call_layout);
        color_layout = (RelativeLayout) findViewById(R.id.color_layout);
        main_layout = (RelativeLayout)findViewById(R.id.main_layout);

        // swiping the pick button answers the call
        pick_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any move, not a plain tap, answers the call; the listener then switches the
                // buttons to the in-call layout.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    pick_call.setVisibility(View.GONE);
                    cancel_call.setVisibility(View.GONE);
                    cancel_call_new.setVisibility(View.VISIBLE);
                    action_layout.setVisibility(View.VISIBLE);
                    reject_with_message.setVisibility(View.GONE);
                    // for vibration
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                        vibrator.cancel();
                    }
                    if (cutom_ringtone_player != null) {
                        cutom_ringtone_player.stop();
                    }
                    if (r != null) {
                        r.stop();
                    }
                    try {
                        // A null mFileName makes the File constructor throw, which the catch
                        // absorbs, so no recording plays.
                        if (new File(mFileName).exists()) {
                            startPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Enables the proximity handler, so the screen can turn off against the ear
                    // from now on.
                    fake_call_picked = true;
                    // Setting the base to now makes the chronometer count from 00:00 at the moment
                    // of answering, for example 00:07 seven seconds later.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.setVisibility(View.VISIBLE);
                    timer_textview.setVisibility(View.GONE);
                    chronometer.stop();
                    chronometer.start();
                    dial_active = true;
                    right_arrow.clearAnimation();
                    left_arrow.clearAnimation();
                    right_arrow.setVisibility(View.GONE);
                    left_arrow.setVisibility(View.GONE);
                }
                return true;
            }
        });

        // One shared onClick dispatches by view id for the hang-up buttons and the in-call option
        // layouts.
        cancel_call_new.setOnClickListener(this);
        cancel_call.setOnClickListener(this);
        add_call_layout.setOnClickListener(this);
        bluetooth_layout.setOnClickListener(this);
        extra_volume_layout.setOnClickListener(this);
        keypad_layout.setOnClickListener(this);
        mute_layout.setOnClickListener(this);
        speaker_layout.setOnClickListener(this);
    }

    /**
     * Applies saved preferences: starts ringing, sets button icons, caller name, number and
     * picture, and starts vibration.
     */
    private void getting_prefrence() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty default path is what a missing custom ringtone resolves to.
        String cutom_ringtone_pereference = sharedPreferences.getString("ringtone_path", "");
        if (!sharedPreferences.getBoolean("custom_ring_selected", false)) {
            // In this branch r is set and the custom player stays null; in the other the custom
            // player is set, and r only if it cannot play. Every stop site checks or catches for
            // the null one.
            r = RingtoneManager.getRingtone(this.getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            r.play();
        } else {
            try {
                // MediaPlayer.create returns null when the URI cannot be played. The following
                // start() then throws, and the catch plays the default ringtone instead, if it
                // can be opened.
                cutom_ringtone_player = MediaPlayer.create(CallNow.this, Uri.parse(cutom_ringtone_pereference));
                cutom_ringtone_player.start();
            } catch (Exception e) {
                e.printStackTrace();
                r = RingtoneManager.getRingtone(this.getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (r != null) {
                    r.play();
                }
            }
        }
        // Icon preferences store drawable resource ids as ints; each falls back to a bundled
        // mipmap icon.
        pick_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.pick_call_imageview_pref), R.mipmap.pick_call));
        cancel_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.cancel_call_imageview_pref), R.mipmap.cancel_call));
        add_call_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.add_call_imagview_pref), R.mipmap.add_call_active_s8));
        extra_volume_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.extra_volume_pref), R.mipmap.extra_volume_active_s8));
        bluetooth_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.bluetooth_pref), R.mipmap.bluetooth_active_s8));
        speaker.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.speaker_pref), R.mipmap.speaker_active_s8));
        dial_pad.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.dial_pad_pref), R.mipmap.keypad_active_s8));
        mute.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.mute_active_pref), R.mipmap.mute_active_s8));

        call_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.call_imageview_pref), R.mipmap.audio_call_back_s8));
        message_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.message_imageview_pref), R.mipmap.message_back_s8));
        video_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.video_imageview_pref), R.mipmap.video_call_back_s8));
        // Name and number fall back to fixed sample values when never set.
        name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Girlfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));
        // A gallery picture takes priority over a custom picture; with neither, the layout's own
        // picture stays and path_image remains null.
        if (sharedPreferences.getBoolean("gallery_image", false)) {
            Glide.with(this).load(sharedPreferences.getString("imagepath", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
            path_image = sharedPreferences.getString("imagepath", "");
        } else if (sharedPreferences.getBoolean("custom_image", false)) {
            Glide.with(this).load(sharedPreferences.getString("custom_image_path", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
            path_image = sharedPreferences.getString("custom_image_path", "");
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
            // Pattern is 0 ms delay, 1000 ms on, 1000 ms off, and repeat index 0 loops it from the
            // start, so the phone buzzes one second in every two until vibrator.cancel().
            long[] mVibratePattern = new long[]{0, 1000, 1000};
            vibrator.vibrate(mVibratePattern, 0);
        }
    }

    /**
     * Starts the prepared recording; exceptions such as an unprepared or already released player
     * are swallowed, so the call continues silently.
     */
    public void startPlaying() {
        try {
            mPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Delays finishing by 1600 ms so the ended-call view stays visible briefly; the Handler posts
     * to the main thread's looper because it is created from a click.
     */
    private void finish_Timer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1600);
    }

    // holds the proximity wake lock while the phone is near, once the call has been picked up
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // A near reading (below the sensor's maximum range) acquires the lock and a far reading
        // releases it.
        if (fake_call_picked) {
            // For example, with a maximum range of 5, a reading of 0 counts as near and a reading
            // of 5 as far; many sensors report only these two values.
            boolean near = sensorEvent.values[0] < mProximity.getMaximumRange();
            if (near && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!near && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor listener is registered only while the activity is in the foreground and
        // removed again in onPause.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mSensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Rejecting before answering: the call is logged with a 00:00 duration, all audio and
            // vibration stop, the ended-call view shows, and the activity finishes after the
            // delay.
            case R.id.cancel_call:
                totalSeconds = 3;
                end_call = true;
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), "00:00", path_image);
                cancel_call.setVisibility(View.GONE);
                pick_call.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                // for vibration
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }
                timer_textview.setText("End call");
                name_contact_new.setText(name_of_contact.getText().toString());
                // Stops the gradient updates before the background is replaced with plain white.
                animator.cancel();
                action_layout.setVisibility(View.GONE);
                name_n_numb_layout.setVisibility(View.GONE);
                view_contact_layout.setVisibility(View.VISIBLE);
                btoom_call_layout.setVisibility(View.VISIBLE);
                main_layout.setBackgroundColor(Color.WHITE);
                cancel_call_new.setVisibility(View.GONE);
                main_layout.setBackgroundColor(Color.WHITE);
                name_of_contact.setTextColor(Color.BLACK);
                number_of_contact.setTextColor(Color.BLACK);
                timer_textview.setTextColor(Color.BLACK);
                name_contact_new.setText(name_of_contact.getText().toString());

                try {
                    if (cutom_ringtone_player != null) {
                        cutom_ringtone_player.stop();
                    }
                } catch (Exception e) {
                }
                stopPlaying();
                try {
                    // r is null when a custom ringtone is playing, and the caught
                    // NullPointerException covers that case.
                    r.stop();
                } catch (NullPointerException e) {
                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                right_arrow.clearAnimation();
                left_arrow.clearAnimation();
                right_arrow.setVisibility(View.GONE);
                left_arrow.setVisibility(View.GONE);
                break;
            // Stops ringing and vibration, hides the ringing buttons and starts the recording if
            // its file exists; the chronometer and fake_call_picked are left as they are.
            case R.id.pick_call:
                pick_call.setVisibility(View.GONE);
                cancel_call.setVisibility(View.GONE);
                cancel_call_new.setVisibility(View.VISIBLE);
                action_layout.setVisibility(View.VISIBLE);
                reject_with_message.setVisibility(View.GONE);
                // for vibration
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }
                if (cutom_ringtone_player != null) {
                    cutom_ringtone_player.stop();
                }
                if (r != null) {
                    r.stop();
                }
                try {
                    if (new File(mFileName).exists()) {
                        startPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                right_arrow.clearAnimation();
                left_arrow.clearAnimation();
                right_arrow.setVisibility(View.GONE);
                left_arrow.setVisibility(View.GONE);
                break;
            // Hang-up after answering; the call is logged with the duration shown on the
            // chronometer.
            case R.id.cancel_call_new:
                totalSeconds = 3;
                end_call = true;
                animator.cancel();
                try{
                    // Unregistering stops proximity readings from acquiring or releasing the wake
                    // lock; a lock still held is released in onDestroy.
                    mSensorManager.unregisterListener(this);
                }catch (Exception e){}
                reject_with_message.setVisibility(View.GONE);
                name_contact_new.setText(name_of_contact.getText().toString());
                action_layout.setVisibility(View.GONE);
                name_n_numb_layout.setVisibility(View.GONE);
                view_contact_layout.setVisibility(View.VISIBLE);
                btoom_call_layout.setVisibility(View.VISIBLE);
                main_layout.setBackgroundColor(Color.WHITE);
                cancel_call_new.setVisibility(View.GONE);
                main_layout.setBackgroundColor(Color.WHITE);
                name_of_contact.setTextColor(Color.BLACK);
                number_of_contact.setTextColor(Color.BLACK);
                timer_textview.setTextColor(Color.BLACK);
                // Logs the call's length from the chronometer before it is stopped and hidden below.
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), chronometer.getText().toString(), path_image);
                chronometer.setVisibility(View.GONE);
                timer_textview.setVisibility(View.VISIBLE);
                chronometer.stop();
                timer_textview.setText("End call");
                try {
                    if (cutom_ringtone_player != null) {
                        cutom_ringtone_player.stop();
                    }
                } catch (Exception e) {
                }
                stopPlaying();
                try {
                    r.stop();
                } catch (NullPointerException e) {
                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                break;
            // Each option toggle here flips only its flag; the view itself is not changed.
            case R.id.add_call_layout:
                if (!add_call) {
                    add_call = true;
                } else {
                    add_call = false;
                }

                break;
            case R.id.extra_volume_layout:
                if (!extra_volume) {
                    extra_volume = true;
                } else {
                    extra_volume = false;
                }
                break;
            case R.id.keypad_layout:
                if (!dial_active) {
                    dial_active = true;
                } else {
                    dial_active = false;
                }
                break;
            case R.id.bluetooth_layout:
                if (!bluetooth) {
                    bluetooth = true;
                } else {
                    bluetooth = false;
                }
                break;
            case R.id.mute_layout:
                if (!mute_active) {
                    mute_active = true;
                } else {
                    mute_active = false;
                }
                break;
            case R.id.speaker_layout:
                // restart the recording on the other audio stream from the same position
                if (!speaker_active) {
                    speaker_active = true;
                    // If mPlayer is null, getCurrentPosition throws, the offset stays 0 and the
                    // recording restarts from the beginning. At 12000 ms in, the new player seeks
                    // to 12000 before starting.
                    int offset = 0;
                    try {
                        offset = mPlayer.getCurrentPosition();
                    } catch (Exception e) {
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try {

                        mPlayer.setDataSource(mFileName);

                        // The media stream plays at media volume through the loudspeaker path,
                        // unlike the voice-call stream used otherwise.
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        mPlayer.prepare();
                        mPlayer.seekTo(offset);
                        mPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Switching back rebuilds the player on the voice-call stream at the same
                    // offset.
                    speaker_active = false;
                    int offset = 0;
                    try {
                        offset = mPlayer.getCurrentPosition();
                    } catch (Exception e) {
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try
                    {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mPlayer.prepare();
                        mPlayer.seekTo(offset);
                        mPlayer.start();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Setting mPlayer to null makes repeated calls harmless, because later calls skip the null
     * player.
     */
    private void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            // stop() throws on a player that was never prepared; it is released all the same.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Stores one call entry: name, number, duration text such as 00:00 or the chronometer value,
     * and the picture path, which may be null.
     */
    private void createNote(String name_of_contact, String number_of_contact, String time_of_recent_call, String recent_bitmap) {
        notesDatabase.insertNote(name_of_contact, number_of_contact, time_of_recent_call, recent_bitmap);
    }
}
