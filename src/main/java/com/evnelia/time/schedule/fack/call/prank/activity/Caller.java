/*
 * Edits the caller that the call screens show. Name and number reach the preferences only when
 * Save is tapped. A photo is picked through FoldersActivity and stored as soon as its result
 * returns. The voice is recorded with one button that starts or stops depending on whether
 * mRecorder is null. Storage and microphone prompts come back through onRequestPermissionsResult,
 * which resumes the action that was tapped.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evnelia.time.schedule.fack.call.prank.R;
import com.evnelia.time.schedule.fack.call.prank.gallery.FoldersActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * Sets up the fake caller that every call screen reads from the default preferences: name and
 * number, a photo from the gallery and a recorded voice in MainActivity.mFileName.
 */
public class Caller extends AppCompatActivity implements View.OnClickListener {
    public EditText name_of_contact, number_of_contact;
    public CircleImageView image_of_caller;
    public Button save_btn, record_btn;
    public ImageView back_btn;
    public SharedPreferences sharedPreferences;
    /**
     * Non-null from startRecording until stopRecording; onClick and onDestroy branch on that to
     * decide between starting and stopping.
     */
    public MediaRecorder mRecorder;

    /** Request codes of the two permissions, so the granted action can carry on. */
    private static final int REQUEST_RECORD_AUDIO = 1, REQUEST_READ_IMAGES = 2;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. FoldersActivity hands back the cropped image's Uri under "image".
     */
    public ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Any other result, such as backing out of the picker, leaves the stored photo
                // unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Stored as a file path, which the call history can find on disk.
                    String image = Uri.parse(result.getData().getStringExtra("image")).getPath();
                    sharedPreferences.edit().putString("imagepath", image).putBoolean("gallery_image", true).apply();
                    Glide.with(this).load(image).skipMemoryCache(false).centerCrop().into(image_of_caller);
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller);
        // The same default preference file the call screens read the caller from.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs after setContentView and after sharedPreferences is set, because the initializer
        // fills the views from those preferences.
        initilize_componenets();
    }

    private void initilize_componenets() {
        name_of_contact = findViewById(R.id.name_of_contact);
        number_of_contact = findViewById(R.id.number_of_contact);
        image_of_caller = findViewById(R.id.image_of_caller);
        save_btn = findViewById(R.id.save_btn);
        record_btn = findViewById(R.id.record_btn);
        back_btn = findViewById(R.id.back_btn);

        // Shows the caller as the call screens will, with their defaults.
        name_of_contact.setText(sharedPreferences.getString("name_of_contact", "Girlfriend"));
        number_of_contact.setText(sharedPreferences.getString("number_of_contact", "(202) 555-0128"));
        if (sharedPreferences.getBoolean("gallery_image", false)) {
            Glide.with(this).load(sharedPreferences.getString("imagepath", "")).skipMemoryCache(false).centerCrop().into(image_of_caller);
        }

        // One listener, this activity, serves all four views; onClick tells them apart by view id.
        image_of_caller.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        record_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.save_btn:
                // Only Save writes name and number, so leaving without tapping it drops edits,
                // unlike photo and voice, which persist at once.
                sharedPreferences.edit()
                        .putString("name_of_contact", name_of_contact.getText().toString())
                        .putString("number_of_contact", number_of_contact.getText().toString())
                        .apply();
                Toast.makeText(this, "Caller info saved", Toast.LENGTH_SHORT).show();
                break;
            case R.id.image_of_caller:
                // Without storage permission the tap only asks; the gallery then opens from
                // onRequestPermissionsResult if the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_IMAGES);
                } else {
                    open_gallery();
                }
                break;
            case R.id.record_btn:
                // The same button starts and stops the recording.
                if (mRecorder != null) {
                    stopRecording();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                } else {
                    startRecording();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Carries on with what the tap asked for once its permission is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_RECORD_AUDIO) {
                startRecording();
            } else if (requestCode == REQUEST_READ_IMAGES) {
                open_gallery();
            }
        }
    }

    /**
     * Passes forWhat=caller to FoldersActivity; the chosen image arrives in galleryLauncher's
     * callback, not here.
     */
    private void open_gallery() {
        Intent intent = new Intent(this, FoldersActivity.class);
        intent.putExtra("forWhat", "caller");
        galleryLauncher.launch(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Records the voice into MainActivity.mFileName, the file every call screen plays when the
     * call is answered. MainActivity creates its "Fake Call" folder at start-up.
     */
    private void startRecording() {
        // A fresh recorder for each recording; the setters follow the order MediaRecorder
        // requires: source, then format, then output file and encoder, then prepare.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // Each recording writes over the same file, so only the latest voice is kept.
        mRecorder.setOutputFile(MainActivity.mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        record_btn.setText("Stop recording");
    }

    /**
     * Releases the recorder and clears mRecorder, which returns the record button to its start
     * role.
     */
    private void stopRecording() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet, e.g. right after start().
        }
        // release runs even when stop threw, so the microphone is freed either way.
        mRecorder.release();
        mRecorder = null;
        record_btn.setText("Record voice");
        Toast.makeText(this, "Voice recorded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the right_in/left_out pair used when opening the gallery, so the screen slides
        // back out.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving while recording stops it, so the microphone is not held after the screen closes.
        if (mRecorder != null) {
            stopRecording();
        }
    }
}
