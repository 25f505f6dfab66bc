/*
 * Shows a full-screen simulated incoming call that can appear over the lock screen, ringing and
 * vibrating until the user drags the answer button or taps reject. onCreate finds the views, then
 * reads preferences for the caller name, number, photo and ringtone, and prepares a voice
 * recording from the external cache. Answering stops the ring, plays that recording if the file
 * exists, starts the call timer and lets the proximity sensor blank the screen through a wake
 * lock. The speaker controls rebuild the player on another audio stream at the same position.
 * Either end button stores a call record through NoteDatabase, shows a red end-of-call screen and
 * finishes 1.6 seconds later, and onDestroy stops any sound, vibration and wake lock still active.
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
import android.view.Window;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import database.NoteDatabase;
import model.Note;

/**
 * One instance serves as the click listener for the call controls and as the proximity sensor
 * listener registered in onResume.
 */
public class Call_Now_Huawei_Mate extends AppCompatActivity implements View.OnClickListener, SensorEventListener {
    private SensorManager mSensorManager;
    private Sensor mProximity;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    public long totalSeconds = 999999999;
    public MediaPlayer mPlayer;
    public String mFileName = null;
    private NoteDatabase noteDatabase;
    private List<Note> notesList = new ArrayList<>();
    /**
     * A proximity screen-off lock turns the display off while held; onSensorChanged acquires it
     * only when the phone is near.
     */
    private int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    public Vibrator vibrator;
    /**
     * getting_prefrence sets r for the default ringtone or cutom_ringtone_player for a custom one;
     * r is also set when the custom one fails, so either or both may be non-null.
     */
    public Ringtone r;
    public MediaPlayer cutom_ringtone_player;

    public ImageView add_call_imagview, extra_volume_imagview, keypad_layout_new, bluetooth_imageview, call_imageview, cancel_call_new, video_imageview, speaker_new_layout, message_imageview, mute, dial_pad, speaker, cancel_call, pick_call;
    public TextView name_contact_new, name_of_contact, number_of_contact, timer_textview;
    public CircleImageView image_of_caller;
    public Chronometer chronometer;
    /**
     * Stays null when neither the gallery nor the custom image preference is set, and is stored
     * with the call record as is.
     */
    public String path_image;

    public LinearLayout view_contact_layout, add_call_layout, extra_volume_layout, keypad_layout, mute_layout, bluetooth_layout, speaker_layout, action_layout, name_n_numb_layout, btoom_call_layout, accpet_call_layout, reject_call_layout;
    public RelativeLayout color_layout, main_layout;

    public Boolean speaker_active = false;
    public Boolean mute_active = false;
    public Boolean extra_volume = false;
    public Boolean bluetooth = false;
    public Boolean add_call = false;
    public Boolean end_call = false;
    public Boolean dial_active = false;
    /**
     * Set true on answering and not cleared afterwards; until then proximity readings are ignored.
     */
    public Boolean fake_call_picked = false;

    public SharedPreferences sharedPreferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // These flags let the window show over the keyguard, wake the display and keep it on while
        // the fake call is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Lets the layout extend under the status and navigation bar areas, so the call screen
        // fills the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_call__now__huawei__mate);

        FirebaseAnalytics.getInstance(this);
        // From Android 8.1 the activity method turns the screen on; older versions rely on the
        // window flag instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setTurnScreenOn(true);
        } else getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Cleared again in onDestroy, so it is true only while this screen exists.
        CallScreenState.showing = true;
        // Views must be found first, because getting_prefrence writes the caller name, number and
        // photo into them.
        initilize_componenets();
        getting_prefrence();
        // With a cache directory of /x/cache this gives /x/cache/Fake Call/audiorecordtest.3gp.
        mFileName = getExternalCacheDir().getAbsolutePath()+"/Fake Call";
        mFileName += "/audiorecordtest.3gp";

        mPlayer = new MediaPlayer();
        // If no recording exists, setDataSource or prepare throws, the error is logged and mPlayer
        // stays unprepared; startPlaying later ignores the resulting failure, so the call proceeds
        // silently.
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Loads the stored call records into notesList when the screen opens.
        noteDatabase = new NoteDatabase(this);
        notesList.addAll(noteDatabase.getAllNotes());
    }



    /**
     * Adds one call record; call_Lenght is the shown duration text, "00:00" for a rejected call.
     */
    private void createNote(String name, String number, String call_Lenght, String image) {
        noteDatabase.insertNote(name, number, call_Lenght, image);
    }
    /**
     * Can be called repeatedly. Nulling mPlayer makes a second call a no-op. stop throws on a
     * player that was never prepared; it is then released all the same.
     */
    private void stopPlaying() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any failure while unregistering is ignored; onResume registers the listener again.
            mSensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, so proximity readings arrive only while the
        // activity is in the foreground.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);

    }

    // Back is disabled while the call screen is shown.
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Which ringtone sources exist depends on the custom-ringtone preference, so each one is
        // null-checked.
        CallScreenState.showing = false;
        stopPlaying();
        if (r != null) {
            r.stop();
        }
        if(cutom_ringtone_player != null){
            cutom_ringtone_player.stop();
            cutom_ringtone_player.release();
        }
        // Stops the repeating vibration pattern started in getting_prefrence, whatever the
        // vibration preference says.
        vibrator.cancel();
        // The proximity handler may have left the lock held if the screen closed while the phone
        // was near; releasing it lets the display come back on.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_call:
                // Switches from the ringing controls to the in-call controls and silences the ring
                // and vibration.
                pick_call.setVisibility(View.GONE);
                cancel_call.setVisibility(View.GONE);
                cancel_call_new.setVisibility(View.VISIBLE);
                action_layout.setVisibility(View.VISIBLE);
                reject_call_layout.setVisibility(View.GONE);
                accpet_call_layout.setVisibility(View.GONE);
                if(sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)){
                    vibrator.cancel();
                }
                if(cutom_ringtone_player != null){
                    cutom_ringtone_player.stop();
                }
                if (r != null) {
                    r.stop();
                }

                try {
                    File f = new File(mFileName);
                    if(!f.exists()){
                        startPlaying();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.cancel_call:
                // Reject before answering: the record gets a zero length, the screen turns to the
                // end-call look and the activity finishes after a delay.
                totalSeconds = 3;
                end_call = true;
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), "00:00", path_image);
                cancel_call.setVisibility(View.GONE);
                pick_call.setVisibility(View.GONE);
                chronometer.stop();
                reject_call_layout.setVisibility(View.GONE);
                accpet_call_layout.setVisibility(View.GONE);
                if(sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)){
                    vibrator.cancel();
                }
                // The timer text replaces the chronometer reading, which was never started for a
                // rejected call.
                timer_textview.setText("End call");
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
                name_contact_new.setText(name_of_contact.getText().toString());
                try {

                    if (cutom_ringtone_player != null) {
                        cutom_ringtone_player.stop();
                    }
                } catch (Exception e) {
                }
                // Releases the recording player; it was never started on this path.
                stopPlaying();

                // r is null when a custom ringtone plays. The catch branch gives the same red
                // background and delayed finish, then returns.
                try {
                    r.stop();
                } catch (NullPointerException e) {
                    color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                    finish_Timer();
                    return;
                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                break;

            // Each of these toggles only flips its flag; the view itself is left unchanged here.
            case R.id.add_call_layout:
                if(!add_call){
                    add_call = true;
                }else { add_call = false; }
                break;

            case R.id.extra_volume_layout:
                if(!extra_volume){
                    extra_volume = true;
                }else { extra_volume = false; }
                break;

            case R.id.keypad_layout:
                if(!dial_active){
                    dial_active = true;
                }else { dial_active = false; }
                break;

            case R.id.bluetooth_layout:
                if(!bluetooth){
                    bluetooth = true;
                }else { bluetooth = false; }
                break;

            case R.id.mute_layout:
                if(!mute_active){
                    mute_active = true;
                }else { mute_active = false; }
                break;


            // Both speaker buttons share one path: the current playback position is saved, the
            // player is released and a new one is built on the other audio stream, then seeked and
            // started.
            case R.id.speaker_layout:
            case R.id.speaker_new_layout:
                if(!speaker_active){
                    speaker_active = true;
                    // Stays 0 when reading the position fails, for example on a player that was
                    // never prepared, so playback restarts from the beginning.
                    int currentPosition = 0;
                    try {
                        currentPosition = mPlayer.getCurrentPosition();
                    }catch (Exception e){
                    }
                    stopPlaying();
                    // stopPlaying released and nulled the old player, so a fresh one is needed
                    // before setting the data source again.
                    mPlayer = new MediaPlayer();
                    try {
                        mPlayer.setDataSource(mFileName);
                        // STREAM_MUSIC plays through the loudspeaker, giving the speaker-on
                        // effect; the else branch returns to STREAM_VOICE_CALL for the earpiece.
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.prepare();
                        // With a saved position of 12500 ms, the new player resumes 12.5 seconds
                        // into the recording instead of starting over.
                        mPlayer.seekTo(currentPosition);
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    speaker_active = false;
                    int currentPosition = mPlayer.getCurrentPosition();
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

            // Hang up after answering: same end-call screen as rejecting, but the record keeps the
            // real duration.
            case R.id.cancel_call_new:
                totalSeconds = 3;
                end_call = true;
                try {
                    // Unregistering first stops further proximity readings from acquiring the
                    // screen-off lock during the closing delay.
                    mSensorManager.unregisterListener(this);
                } catch (Exception e) {
                }
                reject_call_layout.setVisibility(View.GONE);
                accpet_call_layout.setVisibility(View.GONE);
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
                // The chronometer is stopped before its text is read, so the stored length, such
                // as "01:23", matches the last value shown.
                chronometer.stop();
                createNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), chronometer.getText().toString(), path_image);
                chronometer.setVisibility(View.GONE);
                timer_textview.setVisibility(View.VISIBLE);
                timer_textview.setText("End call");
                try {

                    if(cutom_ringtone_player !=null){
                        cutom_ringtone_player.stop();
                    }
                }catch (Exception e){}
                stopPlaying();

                try{ r.stop(); }catch (NullPointerException e){
                    color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                    finish_Timer();
                    return;
                }
                color_layout.setBackgroundColor(getResources().getColor(R.color.red));
                finish_Timer();
                break;
        }
    }
    /**
     * Reads the call setup from the default shared preferences, fills the caller views and starts
     * the ring and vibration; it runs once from onCreate after the views exist.
     */
    private void getting_prefrence() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String ringtone_path = sharedPreferences.getString("ringtone_path", "");
        boolean customSelected = sharedPreferences.getBoolean("custom_ring_selected", false);

        // The custom ringtone is used only when its flag is set; ringtone_path alone is not
        // consulted otherwise.
        if (!customSelected) {
            r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            r.play();
        } else {
            try {
                // MediaPlayer.create returns null when the URI cannot be played. The following
                // start() then throws, the catch logs it, and the default ringtone plays instead
                // if it can be opened.
                cutom_ringtone_player = MediaPlayer.create(this, Uri.parse(ringtone_path));
                cutom_ringtone_player.start();
            } catch (Exception e) {
                e.printStackTrace();
                r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (r != null) {
                    r.play();
                }
            }
        }

        // Fallback name and number are shown when the user has saved none.
        String name_of_con = sharedPreferences.getString("name_of_contact", "Girlfriend");
        String number_of_con = sharedPreferences.getString("number_of_contact", "(202) 555-0128");
        name_of_contact.setText(name_of_con);
        number_of_contact.setText(number_of_con);

        // A gallery image takes priority over a custom image; with neither, the layout's own
        // caller image stays and path_image remains null.
        boolean gallery_image = sharedPreferences.getBoolean("gallery_image", false);
        if (!gallery_image) {
            boolean custom_image = sharedPreferences.getBoolean("custom_image", false);
            if (custom_image) {
                Glide.with(this).load(sharedPreferences.getString("custom_image_path", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
                path_image = sharedPreferences.getString("custom_image_path", "");
            }
        } else {
            Glide.with(this).load(sharedPreferences.getString("imagepath", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
            path_image = sharedPreferences.getString("imagepath", "");
        }
        // The vibration preference defaults to true here and at each place that cancels vibration,
        // so those checks agree.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if(sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)){
            // The pattern waits 0 ms, vibrates 1000 ms and pauses 1000 ms; repeat index 0 loops it
            // from the start until cancel is called.
            vibrator.vibrate(new long[]{0, 1000, 1000},0);
        }
    }

    /**
     * Any failure, such as an unprepared or already released player, is ignored so answering never
     * crashes on a missing recording.
     */
    public void startPlaying() {

        try {
            mPlayer.start();
        } catch (Exception e) {
        }
    }

    // Once the call is picked up, the screen-off wake lock is held while the phone is near.
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Events before pickup are ignored. A reading below the sensor's maximum range is near and
        // acquires the lock; a far reading releases it.
        if (!fake_call_picked) return;
        // For example, with a maximum range of 5, a reading of 0 counts as near and a reading of 5
        // counts as far.
        boolean near = sensorEvent.values[0] < mProximity.getMaximumRange();
        if (near && !wakeLock.isHeld())
            wakeLock.acquire();
        else if(!near && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    /**
     * The 1600 ms delay keeps the red end-call screen visible before the activity closes; the
     * Handler posts on the main thread that calls this.
     */
    private void finish_Timer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1600);
    }

    private void initilize_componenets() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here; onSensorChanged acquires and releases it as the phone
        // nears or leaves.
        wakeLock = powerManager.newWakeLock(wakeLockLevel, getLocalClassName());
        chronometer = findViewById(R.id.chronometer);

        speaker = findViewById(R.id.speaker);
        dial_pad = findViewById(R.id.dial_pad);
        add_call_imagview = findViewById(R.id.add_call_imagview);
        call_imageview = findViewById(R.id.call_imageview);
        message_imageview = findViewById(R.id.message_imageview);
        video_imageview = findViewById(R.id.video_imageview);
        keypad_layout_new = findViewById(R.id.keypad_layout_new);
        speaker_new_layout = findViewById(R.id.speaker_new_layout);
        bluetooth_imageview = findViewById(R.id.bluetooth_imageview);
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
        accpet_call_layout = findViewById(R.id.accpet_call_layout);
        reject_call_layout = findViewById(R.id.reject_call_layout);

        color_layout = findViewById(R.id.color_layout);
        main_layout = findViewById(R.id.main_layout);

        // Answering needs a drag: only ACTION_MOVE is handled, and every event is consumed, so a
        // plain tap on the answer button does nothing.
        pick_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:

                        pick_call.setVisibility(View.GONE);
                        cancel_call.setVisibility(View.GONE);
                        reject_call_layout.setVisibility(View.GONE);
                        accpet_call_layout.setVisibility(View.GONE);
                        cancel_call_new.setVisibility(View.VISIBLE);
                        action_layout.setVisibility(View.VISIBLE);
                        keypad_layout_new.setVisibility(View.VISIBLE);
                        speaker_new_layout.setVisibility(View.VISIBLE);

                        if(sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)){
                            vibrator.cancel();
                        }
                        if(cutom_ringtone_player != null){
                            cutom_ringtone_player.stop();
                        }
                        if (r != null) {
                            r.stop();
                        }
                        // The recording plays only if its file exists, otherwise the answered call
                        // stays silent.
                        try {
                            File f = new File(mFileName);
                            if(f.exists()){
                                startPlaying();
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Enables proximity handling from this point on.
                        fake_call_picked = true;
                        // Resetting the base to now and restarting makes the timer count from
                        // 00:00 at the moment of answering.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.setVisibility(View.VISIBLE);
                        timer_textview.setVisibility(View.GONE);
                        chronometer.stop();
                        chronometer.start();
                        dial_active = true;
                        break;
                }
                return true;
            }
        });

        // The answer button is driven only by the touch listener above; these views route to
        // onClick.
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
}
