/*
 * Runs one fake incoming call from ring to end. onCreate sets the window flags, marks
 * CallScreenState, binds the views, then getting_prefrence starts the ring and vibration and fills
 * in the caller. A tap on pick_call stops the ring and swaps to in-call controls, and speaker
 * switches streams while keeping the playback position. Both cancel buttons go through end_call.
 * onDestroy clears the flag and stops and releases what is left, however the screen ended.
 */
package com.evnelia.time.schedule.fack.call.prank.callnow;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evnelia.time.schedule.fack.call.prank.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import database.NoteDatabase;

/**
 * Incoming-call screen for positions 1 and 2 (Android Oreo and Pie), drawn over the background
 * image Call_Screen stored. It rings and vibrates until pick_call is tapped, then plays the
 * recording with a running timer and a speaker toggle. cancel_call rejects and cancel_call_new
 * hangs up; both log the call through NoteDatabase and close the screen 1600 ms later.
 */
public class Call_Now_Android_Oreo_Pie extends AppCompatActivity implements View.OnClickListener {
    public ImageView pick_call, cancel_call, cancel_call_new, speaker;
    public TextView name_of_contact, number_of_contact, timer_textview;
    public CircleImageView image_of_caller;
    public Chronometer chronometer;
    public RelativeLayout main_layout;
    public SharedPreferences sharedPreferences;
    /**
     * Fetched in getting_prefrence whatever the vibration setting, so stopRinging can always call
     * cancel on it.
     */
    public Vibrator vibrator;
    public Ringtone r;
    public MediaPlayer mPlayer, cutom_ringtone_player;
    /**
     * Null until onCreate sets it after getting_prefrence, which does not read it; only the click
     * handlers and playback use it.
     */
    public String mFileName = null;
    public String path_image;
    /**
     * Starts false, so an answered call begins on the voice-call stream until speaker is tapped.
     */
    public Boolean speaker_active = false;
    private NoteDatabase noteDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the screen appear over the lock screen, switch the display on and keep
        // it on while the call screen is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // FLAG_LAYOUT_NO_LIMITS lets the window, and so the background, extend under the status
        // and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_call__now__android__oreo__pie);
        // Set right after setContentView, before ringing starts.
        CallScreenState.showing = true;
        // initilize_componenets must run before getting_prefrence, which writes into its views.
        initilize_componenets();
        getting_prefrence();
        // The recording Caller makes: <external cache>/Fake Call/audiorecordtest.3gp.
        mFileName = getExternalCacheDir().getAbsolutePath() + "/Fake Call/audiorecordtest.3gp";
        // Opened once here; end_call uses it to insert the log row.
        noteDatabase = new NoteDatabase(this);
    }

    private void initilize_componenets() {
        pick_call = findViewById(R.id.pick_call);
        cancel_call = findViewById(R.id.cancel_call);
        cancel_call_new = findViewById(R.id.cancel_call_new);
        speaker = findViewById(R.id.speaker);
        image_of_caller = findViewById(R.id.image_of_caller);
        name_of_contact = findViewById(R.id.name_of_contact);
        number_of_contact = findViewById(R.id.number_of_contact);
        timer_textview = findViewById(R.id.timer);
        chronometer = findViewById(R.id.chronometer);
        main_layout = findViewById(R.id.main_layout);

        pick_call.setOnClickListener(this);
        cancel_call.setOnClickListener(this);
        cancel_call_new.setOnClickListener(this);
        speaker.setOnClickListener(this);
    }

    /**
     * Sets the background, starts the ring and the vibration and shows the caller. The default
     * ringtone plays unless custom_ring_selected is true; then cutom_ringtone_player is set, and r
     * too when the chosen one cannot play.
     */
    private void getting_prefrence() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Call_Screen stores bgoreo_npie for position 1 and bg_pie for position 2.
        main_layout.setBackgroundResource(sharedPreferences.getInt(getResources().getString(R.string.background_image_resource), R.mipmap.bgoreo_npie));

        if (!sharedPreferences.getBoolean("custom_ring_selected", false)) {
            r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            r.play();
        } else {
            try {
                // MediaPlayer.create returns null when the Uri cannot be played; start() then
                // throws into the catch, which plays the default ringtone instead, if it can be
                // opened.
                cutom_ringtone_player = MediaPlayer.create(this, Uri.parse(sharedPreferences.getString("ringtone_path", "")));
                // MediaPlayer.create returns a player that is already prepared, so start can be
                // called directly.
                cutom_ringtone_player.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to the default ringtone; r stays null if even that cannot be opened,
                // and stopRinging checks for null.
                r = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (r != null) {
                    r.play();
                }
            }
        }

        name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Girlfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));
        // Without a gallery image the layout's image stays and path_image stays null, which is
        // what the call log then stores.
        if (sharedPreferences.getBoolean("gallery_image", false)) {
            Glide.with(this).load(sharedPreferences.getString("imagepath", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
            path_image = sharedPreferences.getString("imagepath", "");
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibration is on when the preference was never set, since the default passed here is
        // true.
        if (sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true)) {
            // No delay, 1000 ms on, 1000 ms off, repeated from index 0 until vibrator.cancel().
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pick_call:
                // Stops the ring first so the recording is not heard over it.
                stopRinging();
                pick_call.setVisibility(View.GONE);
                cancel_call.setVisibility(View.GONE);
                cancel_call_new.setVisibility(View.VISIBLE);
                speaker.setVisibility(View.VISIBLE);
                // The answered call stays silent when no voice has been recorded.
                if (new File(mFileName).exists()) {
                    startPlaying(0);
                }
                // The base is reset to now, so the timer counts the call from 00:00.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.setVisibility(View.VISIBLE);
                timer_textview.setVisibility(View.GONE);
                chronometer.start();
                break;
            case R.id.speaker:
                // Restarts the recording on the other stream at the same position.
                speaker_active = !speaker_active;
                // mPlayer is null when no recording existed or after hang-up, so the tap then only
                // flips the flag.
                if (mPlayer != null) {
                    // Example: 4200 ms into the recording, a tap stops playback, flips the stream
                    // and resumes at 4200 ms on the other one.
                    int position = mPlayer.getCurrentPosition();
                    stopPlaying();
                    startPlaying(position);
                }
                break;
            case R.id.cancel_call:
                // A rejected call was never answered, so it is logged with "00:00".
                end_call("00:00");
                break;
            case R.id.cancel_call_new:
                // Stopped before its text is read, so the logged duration is the one shown.
                chronometer.stop();
                // The Chronometer's text is in MM:SS form, e.g. 01:05 after 65 seconds.
                end_call(chronometer.getText().toString());
                break;
        }
    }

    /**
     * Logs the call, shows "End call" and closes the screen 1600 ms later, so the end state stays
     * visible for a moment.
     */
    private void end_call(String call_time) {
        // Serves both reject and hang-up; on reject only the ring is active and on hang-up only
        // playback, and both stop methods cope with the one that is idle.
        stopRinging();
        stopPlaying();
        // Name and number are read from the views, which getting_prefrence filled from the
        // preferences.
        noteDatabase.insertNote(name_of_contact.getText().toString(), number_of_contact.getText().toString(), call_time, path_image);
        pick_call.setVisibility(View.GONE);
        cancel_call.setVisibility(View.GONE);
        cancel_call_new.setVisibility(View.GONE);
        speaker.setVisibility(View.GONE);
        chronometer.setVisibility(View.GONE);
        timer_textview.setVisibility(View.VISIBLE);
        timer_textview.setText("End call");
        // Handler() binds to the current thread's looper, the main one here, so finish runs on the
        // UI thread after 1600 ms.
        new Handler().postDelayed(this::finish, 1600);
    }

    /**
     * Each ringing source is stopped only if it was created; cancel on the vibrator has no effect
     * when nothing is vibrating.
     */
    private void stopRinging() {
        if (r != null) {
            r.stop();
        }
        if (cutom_ringtone_player != null) {
            cutom_ringtone_player.stop();
        }
        vibrator.cancel();
    }

    /**
     * Plays the recording from position (ms): on the voice-call stream, so it sounds through the
     * earpiece, or on STREAM_MUSIC (the loudspeaker) while speaker_active.
     */
    private void startPlaying(int position) {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            // The stream type has to be set before prepare to take effect.
            mPlayer.setAudioStreamType(speaker_active ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            mPlayer.prepare();
            // seekTo needs a prepared player; position 0 plays from the beginning.
            mPlayer.seekTo(position);
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling mPlayer makes a second call (hang-up, then onDestroy) a no-op.
     */
    private void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    // Back is disabled while the call screen is shown.
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here whichever way the screen closes, including the delayed finish from
        // end_call.
        CallScreenState.showing = false;
        // Nothing keeps ringing, vibrating or playing once the screen is gone.
        stopRinging();
        stopPlaying();
        // stopRinging has already stopped it; release frees the player that MediaPlayer.create
        // allocated.
        if (cutom_ringtone_player != null) {
            cutom_ringtone_player.release();
        }
    }
}
