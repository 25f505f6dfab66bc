/*
 * Shows a full-screen incoming-call screen that rings, vibrates and lets the user answer or reject
 * a simulated call. onCreate wakes the screen over the lock screen and binds the views. It then
 * reads the default SharedPreferences for the ringtone, images, colours, caller name, number and
 * photo, and prepares a player for a recording kept in the external cache. Dragging the accept
 * button stops ringing and vibration, plays that recording and starts a chronometer. Either reject
 * button switches to an end-call view, stores a log entry through NoteDatabase and closes the
 * screen 1.6 seconds later. The proximity sensor, registered between onResume and onPause, holds a
 * screen-off wake lock while the phone is near, but only once the call has been answered.
 */
package com.evnelia.time.schedule.fack.call.prank.callnow;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelia.time.schedule.fack.call.prank.R;

import de.hdodenhof.circleimageview.CircleImageView;

import model.Note;
import database.NoteDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves both listener roles itself: onClick dispatches on the clicked view's id, and
 * onSensorChanged receives proximity readings.
 */
public class Call_Now_xiaomi_miui_9 extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    public ImageView add_call_imagview;
    public ImageView call_imageview, message_imageview, video_imageview, reject_with_message, notes_imageview, extra_volume_imagview, mute, pick_call, cancel_call, cancel_call_new;
    public LinearLayout btoom_call_layout, speaker_layout,action_layout, add_call_layout, extra_volume_layout, bluetooth_layout, mute_layout, pick_call_layout, message_layout, cancel_call_layout;
    public AppCompatImageView left_arrow;
    public ImageView keypad_layout_new, speaker_new_layout;
    public TextView name_of_contact, notest_texview, number_of_contact, view_contacts, add_call_textview, record_textview, timer_textview, silent_textview, hold_textview, name_contact_new;
    /**
     * System default ringtone, set only when no custom ringtone is selected or the custom one
     * fails to start; it stays null otherwise, which is why every stop on it is guarded.
     */
    public Ringtone r;
    public Chronometer chronometer;
    public CircleImageView image_of_caller;
    /**
     * Player for the recording at mFileName. It is replaced by a fresh instance whenever the
     * speaker toggle switches audio streams, and becomes null after stopPlaying().
     */
    public MediaPlayer mPlayer;
    /**
     * Player for the user's chosen ringtone file; non-null only when custom_ring_selected is true
     * and MediaPlayer.create succeeded.
     */
    public MediaPlayer cutom_ringtone_player;
    public RelativeLayout color_layout;
    public RelativeLayout main_layout;
    public LinearLayout keypad_layout;
    public SharedPreferences sharedPreferences;
    /**
     * Full path of the voice recording, built in onCreate; answering checks that this file exists
     * before starting playback.
     */
    public String mFileName = null;
    public LinearLayout name_n_numb_layout, view_contact_layout;
    public ImageView speaker;
    /**
     * Photo path saved with the call log entry; it stays null when neither a gallery image nor a
     * custom image is selected.
     */
    public String path_image;
    public ImageView dial_pad;
    public Vibrator vibrator;
    public long intervalSeconds = 1;
    public long totalSeconds = 999999999;
    private NoteDatabase noteDatabase;
    /**
     * Flags inverted by the button handlers in onClick. speaker_active also decides which audio
     * stream the speaker_new_layout handler switches to, and dial_active is set on answering.
     */
    public Boolean speaker_active = false, mute_active = false, extra_volume = false, bluetooth = false, add_call = false, end_call = false, dial_active = false;
    /**
     * Set only when the call is answered by dragging; until then onSensorChanged ignores every
     * reading, so the wake lock is never acquired while the phone is ringing.
     */
    public Boolean fake_call_picked = false;

    private SensorManager mSensorManager;
    private Sensor mProximity;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    /**
     * With this level, holding the lock lets the system turn the display off while something is
     * near the proximity sensor, as during a call held to the ear.
     */
    private int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    /**
     * Filled in onCreate with every note already stored in NoteDatabase.
     */
    private List<Note> notesList = new ArrayList<>();

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the screen appear over the lock screen, dismiss the keyguard, switch the
        // display on and keep it on while the call screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend behind the status and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_call__now_xiaomi_miui_9);
        // setTurnScreenOn exists from API 27; older versions rely on the window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Hides the navigation and status bars; with SYSTEM_UI_FLAG_IMMERSIVE a swipe from the
        // screen edge brings them back.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE);


        FirebaseAnalytics.getInstance(this);
        // Set true here and false in onDestroy, so other code can tell whether this call screen is
        // up.
        CallScreenState.showing = true;
        // Views must be bound before getting_prefrence(), which applies images and colours to them
        // and starts the ringtone.
        initilize_componenets();
        getting_prefrence();
        // The path becomes the external cache directory followed by /Fake
        // Call/audiorecordtest.3gp.
        mFileName = getExternalCacheDir().getAbsolutePath();
        mFileName += "/" + "Fake Call";
        mFileName += "/audiorecordtest.3gp";
        // The player is prepared up front on the voice-call stream, so answering only has to call
        // start(). If the file is absent the IOException is only logged.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Loads every stored note; createNote later adds one row for each ended or rejected call.
        noteDatabase = new NoteDatabase(this);
        notesList.addAll(noteDatabase.getAllNotes());
    }

    /**
     * Adds one call log row. time is the chronometer text for an answered call, or "00:00" for a
     * rejected one, and image may be null.
     */
    private void createNote(String name, String number, String time, String image) {
        noteDatabase.insertNote(name, number, time, image);
    }

    /**
     * Waits 1600 ms so the red end-call view stays visible, then finishes the activity. The
     * Handler binds to the looper of the calling thread, which is the main thread when called from
     * onClick.
     */
    private void finish_Timer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                finish();
            }
        }, 1600);

    }

    /**
     * Starts ringing and applies the saved theme. The image preferences hold drawable resource ids
     * and fall back to the bundled defaults when unset, and one text colour preference is reused
     * for all labels.
     */
    private void getting_prefrence() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String path = sharedPreferences.getString("ringtone_path", "");
        // When custom_ring_selected is false or missing, the system default ringtone plays through
        // r and cutom_ringtone_player stays null.
        if (sharedPreferences.getBoolean("custom_ring_selected", false) == false) {
            r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            r.play();
        } else {
            try {
                // MediaPlayer.create returns null if the path cannot be opened. The start() call
                // then throws, and the catch below plays the default ringtone instead, if it can
                // be opened.
                cutom_ringtone_player = MediaPlayer.create(this, Uri.parse(path));

                cutom_ringtone_player.start();
            } catch (Exception e) {
                e.printStackTrace();
                r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (r != null) {
                    r.play();
                }
            }
        }
        // Each getInt reads a resource id saved under a key taken from the string resources; the
        // second argument is the default used before anything has been saved.
        main_layout.setBackgroundResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_bg_image_pref), R.mipmap.bg_xiaomi_miui_9));
        pick_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_pick_call_imageview_pref), R.mipmap.accept_call_xiaomi_miui));
        cancel_call.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_cancel_call_imageview_pref), R.mipmap.reject_call__call_xiaomi_miui));
        // cancel_call_new reads the same preference as cancel_call, so both hang-up buttons show
        // the same image.
        cancel_call_new.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_cancel_call_imageview_pref), R.mipmap.reject_call__call_xiaomi_miui));
        add_call_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_add_call_imagview_pref), R.mipmap.add_call_active_xiaomi_miui_9));
        extra_volume_imagview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_extra_volume_pref), R.mipmap.hold_active_xiaomi_miui_9));
        speaker.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_speaker_pref), R.mipmap.view_contacts_xiaomi_miui_9));
        dial_pad.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_dial_pad_pref), R.mipmap.recording_active_xiaomi_miui_9));
        mute.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_mute_active_pref), R.mipmap.mute_active_s8));

        call_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_call_imageview_pref), R.mipmap.audio_call_back_s8));
        message_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_message_imageview_pref), R.mipmap.message_back_s8));
        video_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_video_imageview_pref), R.mipmap.video_call_back_s8));
        notes_imageview.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.xiomi_notes_imageview_pref), R.mipmap.note_active_xiaomi_miui_9));

        // The in-call speaker and keypad buttons have their own preference keys, separate from the
        // speaker and dial_pad images above.
        speaker_new_layout.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.new_xiomi_speaker_pref), R.mipmap.speaker_active_xiaomi_miui_9));
        keypad_layout_new.setImageResource(sharedPreferences.getInt(getResources().getString(R.string.new_xiomi_dial_pad_pref), R.mipmap.keypad_xiaomi_miui_9));

        // One stored colour, white by default, is applied to every label.
        name_of_contact.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        timer_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        number_of_contact.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        silent_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        hold_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        notest_texview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        view_contacts.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        add_call_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));
        record_textview.setTextColor(sharedPreferences.getInt(getResources().getString(R.string.textview_color_code_pref), Color.WHITE));



        // These defaults apply when no caller has been configured.
        name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Girlfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));

        // gallery_image takes precedence over custom_image. If neither is set, nothing is loaded
        // into the caller view and path_image remains null.
        if (sharedPreferences.getBoolean("gallery_image", false) == false) {
            if (sharedPreferences.getBoolean("custom_image", false) == true) {
                Glide.with(this).load(sharedPreferences.getString("custom_image_path", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
                path_image = sharedPreferences.getString("custom_image_path", "");
            }
        } else {
            Glide.with(this).load(sharedPreferences.getString("imagepath", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
            path_image = sharedPreferences.getString("imagepath", "");
        }
        // Pattern {0, 1000, 1000} with repeat index 0 starts at once, vibrates 1 s, pauses 1 s and
        // then loops from the first element. It runs until cancel() is called on answering, on
        // rejecting or in onDestroy.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
    }

    /**
     * Binds every view and registers the listeners; it must run before getting_prefrence. The
     * proximity wake lock is only created here, tagged with the activity's class name, and is
     * acquired later by onSensorChanged.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void initilize_componenets() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(wakeLockLevel, this.getLocalClassName());

        keypad_layout_new = findViewById(R.id.keypad_layout_new);
        speaker_new_layout = findViewById(R.id.speaker_new_layout);

        chronometer = findViewById(R.id.chronometer);
        left_arrow = findViewById(R.id.left_arrow);
        speaker = findViewById(R.id.speaker);
        dial_pad = findViewById(R.id.dial_pad);
        add_call_imagview = findViewById(R.id.add_call_imagview);
        call_imageview = findViewById(R.id.call_imageview);
        message_imageview = findViewById(R.id.message_imageview);
        video_imageview = findViewById(R.id.video_imageview);
        reject_with_message = findViewById(R.id.reject_with_message);
        notes_imageview = findViewById(R.id.notes_imageview);
        extra_volume_imagview = findViewById(R.id.extra_volume_imagview);
        mute = findViewById(R.id.mute);
        pick_call = findViewById(R.id.pick_call);
        cancel_call = findViewById(R.id.cancel_call);
        cancel_call_new = findViewById(R.id.cancel_call_new);
        image_of_caller = findViewById(R.id.image_of_caller);
        name_of_contact = findViewById(R.id.name_of_contact);
        number_of_contact = findViewById(R.id.number_of_contact);
        timer_textview = findViewById(R.id.timer);
        name_contact_new = findViewById(R.id.name_contact_new);
        silent_textview = findViewById(R.id.silent_textview);
        hold_textview = findViewById(R.id.hold_textview);
        notest_texview = findViewById(R.id.notest_texview);
        view_contacts = findViewById(R.id.view_contacts);
        add_call_textview = findViewById(R.id.add_call_textview);
        record_textview = findViewById(R.id.record_textview);

        add_call_layout = findViewById(R.id.add_call_layout);
        extra_volume_layout = findViewById(R.id.extra_volume_layout);
        keypad_layout = findViewById(R.id.keypad_layout);
        bluetooth_layout = findViewById(R.id.bluetooth_layout);
        mute_layout = findViewById(R.id.mute_layout);
        speaker_layout = findViewById(R.id.speaker_layout);
        action_layout = findViewById(R.id.action_layout);
        name_n_numb_layout = findViewById(R.id.name_n_numb_layout);
        view_contact_layout = findViewById(R.id.view_contact_layout);
        btoom_call_layout = findViewById(R.id.btoom_call_layout);
        pick_call_layout = findViewById(R.id.pick_call_layout);
        message_layout = findViewById(R.id.message_layout);
        cancel_call_layout = findViewById(R.id.cancel_call_layout);
        color_layout = findViewById(R.id.color_layout);

        // Moves the accept layout from its current offset up to -100 pixels in 800 ms. With the
        // default restart mode it jumps back and repeats forever, hinting that the button should
        // be dragged.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pick_call_layout, "translationY", -100);
        animator.setDuration(800);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();

        main_layout = findViewById(R.id.main_layout);

        // Dragging the accept button answers the fake call
        pick_call.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Only ACTION_MOVE answers the call. Returning true consumes
                // every touch, so other events do nothing.
                if (action == MotionEvent.ACTION_MOVE) {
                    // The accept and reject buttons give way to the hang-up button and the in-call
                    // action row.
                    pick_call.setVisibility(View.GONE);

                    cancel_call_layout.setVisibility(View.GONE);

                    cancel_call_new.setVisibility(View.VISIBLE);
                    action_layout.setVisibility(View.VISIBLE);
                    reject_with_message.setVisibility(View.GONE);
                    // Vibration is cancelled only when the preference that started it is on; both
                    // checks use the same default of true.
                    if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                        vibrator.cancel();
                    }
                    keypad_layout_new.setVisibility(View.VISIBLE);
                    speaker_new_layout.setVisibility(View.VISIBLE);

                    // The custom player exists only when a custom ringtone was chosen and could be
                    // created, and r exists otherwise. Both therefore need null guards.
                    if (cutom_ringtone_player != null) {
                        cutom_ringtone_player.stop();
                    }
                    if (r != null) {
                        r.stop();
                    }
                    pick_call_layout.setVisibility(View.GONE);
                    message_layout.setVisibility(View.GONE);

                    // Playback is attempted only when the recording exists; otherwise the answered
                    // call stays silent.
                    try {
                        if (new File(mFileName).exists()) {
                            startPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // From now on onSensorChanged manages the wake lock.
                    fake_call_picked = true;
                    action_layout.setVisibility(View.VISIBLE);
                    // Setting the base to the current elapsed time makes the chronometer count
                    // from 00:00. After 75 seconds it shows 01:15, the text later stored as the
                    // call duration.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.setVisibility(View.VISIBLE);
                    timer_textview.setVisibility(View.GONE);
                    chronometer.stop();
                    chronometer.start();
                    dial_active = true;
                    left_arrow.setVisibility(View.GONE);

                }


                return true;
            }
        });

        // The hang-up, reject and in-call toggle buttons all route to onClick.
        cancel_call_new.setOnClickListener(this);
        cancel_call.setOnClickListener(this);
        add_call_layout.setOnClickListener(this);
        bluetooth_layout.setOnClickListener(this);
        extra_volume_layout.setOnClickListener(this);
        keypad_layout.setOnClickListener(this);
        mute_layout.setOnClickListener(this);
        speaker_layout.setOnClickListener(this);
        speaker_new_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The two ending branches close the screen, speaker_new_layout swaps the playback stream,
        // and the remaining toggles only invert a flag.
        switch (v.getId()) {

            // Hanging up a call that has already been answered.
            case R.id.cancel_call_new: {
                totalSeconds = 3;
                end_call = true;
                cancel_call_layout.setVisibility(View.GONE);
                pick_call_layout.setVisibility(View.GONE);
                message_layout.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                speaker_new_layout.setVisibility(View.GONE);
                keypad_layout_new.setVisibility(View.GONE);
                // Unregistering stops proximity readings during the 1.6 s end view. A wake lock
                // still held at this point is released in onDestroy.
                try {
                    mSensorManager.unregisterListener(this);
                } catch (Exception e) {
                }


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
                // The stored duration is the chronometer's text at this moment, for example
                // "01:15", read before the chronometer is stopped and hidden.
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), chronometer.getText().toString(), path_image);

                chronometer.setVisibility(View.GONE);
                timer_textview.setVisibility(View.VISIBLE);
                chronometer.stop();
                timer_textview.setText("End call");

                // Each sound source is stopped separately so that a null one does not keep the
                // others playing; the swallowed exceptions cover the null cases.
                try {
                    cutom_ringtone_player.stop();
                } catch (Exception e) {
                }
                stopPlaying();
                try {

                    r.stop();
                } catch (NullPointerException e) {
                }

                // The red strip together with finish_Timer gives a short end-call view before the
                // activity closes.
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                break;
            }
            // Rejecting before answering; the log entry gets "00:00" because the chronometer never
            // ran.
            case R.id.cancel_call: {
                totalSeconds = 3;

                end_call = true;
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), "00:00", path_image);

                cancel_call.setVisibility(View.GONE);
                pick_call.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }


                timer_textview.setText("End call");

                name_contact_new.setText(name_of_contact.getText().toString());
                cancel_call_layout.setVisibility(View.GONE);
                pick_call_layout.setVisibility(View.GONE);
                message_layout.setVisibility(View.GONE);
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
                    cutom_ringtone_player.stop();
                } catch (Exception e) {
                }
                stopPlaying();
                try {
                    r.stop();
                } catch (NullPointerException e) {
                }

                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                left_arrow.setVisibility(View.GONE);
                break;
            }
            // Switches the recording between the earpiece (voice-call stream) and the loudspeaker
            // (music stream). A stream type can only be set before prepare(), so a new player is
            // built each time and resumed where the old one stopped.
            case R.id.speaker_new_layout: {
                int currentPosition = 0;
                if (speaker_active == false) {
                    speaker_active = true;
                    try {
                        // If mPlayer is null the exception leaves currentPosition at 0, and the
                        // new player starts from the beginning. At 12000 ms, for example, the new
                        // player seeks to 12000 and carries on from there.
                        currentPosition = mPlayer.getCurrentPosition();

                    } catch (Exception e) {
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.prepare();
                        mPlayer.seekTo(currentPosition);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Turning the speaker off rebuilds the player the same way, on the voice-call
                    // stream.
                    speaker_active = false;
                    try {
                        currentPosition = mPlayer.getCurrentPosition();

                    } catch (Exception e) {
                    }
                    stopPlaying();
                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                        mPlayer.prepare();
                        mPlayer.seekTo(currentPosition);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            // This and the following three branches only invert their own flag, with no change to
            // the views.
            case R.id.add_call_layout: {
                if (add_call == false) {
                    add_call = true;
                } else {
                    add_call = false;
                }
                break;
            }
            case R.id.extra_volume_layout: {
                if (extra_volume == false) {
                    extra_volume = true;
                } else {
                    extra_volume = false;
                }
                break;
            }
            case R.id.bluetooth_layout: {
                if (bluetooth == false) {
                    bluetooth = true;
                } else {
                    bluetooth = false;
                }
                break;
            }
            case R.id.keypad_layout: {
                if (dial_active == false) {
                    dial_active = true;
                } else {
                    dial_active = false;
                }
                break;
            }
            case R.id.mute_layout: {
                if (mute_active == false) {
                    mute_active = true;
                } else {
                    mute_active = false;
                }
                break;
            }
            // speaker_layout shares speaker_active with speaker_new_layout. A tap here changes
            // which stream the next speaker_new_layout tap selects, without rebuilding the player.
            case R.id.speaker_layout: {
                if (speaker_active == false) {
                    speaker_active = true;
                } else {
                    speaker_active = false;
                }
                break;
            }
            // Answers much like the drag path, but leaves fake_call_picked and dial_active
            // unchanged and does not show the in-call speaker and keypad buttons.
            case R.id.pick_call: {
                pick_call.setVisibility(View.GONE);
                cancel_call.setVisibility(View.GONE);
                cancel_call_new.setVisibility(View.VISIBLE);
                action_layout.setVisibility(View.VISIBLE);


                pick_call_layout.setVisibility(View.GONE);
                message_layout.setVisibility(View.GONE);
                reject_with_message.setVisibility(View.GONE);
                if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
                    vibrator.cancel();
                }
                if (cutom_ringtone_player != null) {
                    cutom_ringtone_player.stop();
                }
                try {
                    r.stop();
                } catch (NullPointerException e) {
                }
                try {
                    if (new File(mFileName).exists()) {
                        startPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                left_arrow.setVisibility(View.GONE);
                // Same chronometer reset as the drag path, counting from 00:00.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.setVisibility(View.VISIBLE);
                timer_textview.setVisibility(View.GONE);
                chronometer.stop();
                chronometer.start();


                break;
            }
        }


    }

    /**
     * Releases the recording player and nulls it, also when stop() throws because it was never
     * prepared. Any later start on mPlayer fails silently inside startPlaying() until a new player
     * is built.
     */
    private void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;

            }
        } catch (Exception e) {
            // release() is allowed in any player state, so the player is freed even when stop()
            // was not.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * All audio and vibration are stopped when the screen goes away, so nothing keeps ringing
     * after finish(), and the proximity wake lock is let go.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the shared state no longer reports this screen as showing.
        CallScreenState.showing = false;
        stopPlaying();
        if (r != null) {
            r.stop();
        }
        if (cutom_ringtone_player != null) {
            cutom_ringtone_player.stop();
            // The custom player is released here; the recording player was already released by
            // stopPlaying above.
            cutom_ringtone_player.release();
        }
        vibrator.cancel();
        // The lock may still be held if the phone was near when the screen closed. It is released
        // only when isHeld() is true, because releasing an unheld lock throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Left empty so the back key cannot dismiss the call; the screen closes only through a reject
     * or hang-up button or when it is destroyed.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Starts the prepared recording. Any exception, such as one from a null or unprepared player,
     * is swallowed so answering goes on without audio.
     */
    public void startPlaying() {
        try {
            mPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Pairs with the registration in onResume, so the sensor reports only while the screen is in
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mSensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
    }

    /**
     * Registers at normal rate each time the screen comes to the front, including right after
     * onCreate. Readings therefore also arrive while the phone rings, but they are ignored until
     * the call is answered.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);

    }

    // Holds the proximity wake lock while the phone is near, once the call has been answered
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (fake_call_picked == false) {
            return;
        }
        // A reading below the sensor's maximum range is near and acquires the wake lock; a far
        // reading releases it.
        boolean near = event.values[0] < mProximity.getMaximumRange();
        // With a maximum range of 5.0, for example, a reading of 0.0 acquires the lock and a later
        // reading of 5.0 releases it. Repeated near readings do nothing because of the isHeld
        // check.
        if (near && wakeLock.isHeld() == false) {
            wakeLock.acquire();
        } else {
            if (near == false && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes do not affect the near/far test.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
