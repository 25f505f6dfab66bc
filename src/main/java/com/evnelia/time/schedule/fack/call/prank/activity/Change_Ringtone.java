/*
 * Switches the fake call between the default ringtone and one picked from the system picker.
 * show_ringtone refreshes current_ringtone from the stored choice on open and after each change.
 * The picker result reaches ringtoneLauncher, whose callback stores the Uri and the flag together.
 * The default button clears only the flag.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.evnelia.time.schedule.fack.call.prank.R;

/**
 * Chooses the ring of the fake call: the phone's default ringtone, or one picked with the system
 * ringtone picker. The call screens play ringtone_path only while custom_ring_selected is true.
 */
public class Change_Ringtone extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound in initilize_componenets; sharedPreferences is set in onCreate before any click or
     * picker callback can run.
     */
    public TextView current_ringtone;
    public Button default_ringtone, custom_ringtone;
    public ImageView back_btn;
    public SharedPreferences sharedPreferences;

    /**
     * The picker returns its choice under EXTRA_RINGTONE_PICKED_URI, which is null when "Silent"
     * is picked; that choice changes nothing.
     */
    public ActivityResultLauncher<Intent> ringtoneLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Cancelling the picker gives a non-OK result, so the previous choice stands.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri uri = result.getData().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri != null) {
                        // Flag and path are written in one apply, so both change together.
                        sharedPreferences.edit().putBoolean("custom_ring_selected", true).putString("ringtone_path", uri.toString()).apply();
                        show_ringtone();
                    }
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change__ringtone);
        // The same default preference file the call screens read the ringtone from.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        initilize_componenets();
        // Called once here so the label is right before any tap; the click handler and the picker
        // callback call it again after each change.
        show_ringtone();
    }

    /**
     * All three clickable views share this activity as their listener; onClick switches on the
     * view id.
     */
    private void initilize_componenets() {
        current_ringtone = findViewById(R.id.current_ringtone);
        default_ringtone = findViewById(R.id.default_ringtone);
        custom_ringtone = findViewById(R.id.custom_ringtone);
        back_btn = findViewById(R.id.back_btn);

        default_ringtone.setOnClickListener(this);
        custom_ringtone.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    /**
     * Shows the title of the chosen ringtone, or "Default ringtone".
     */
    private void show_ringtone() {
        // Reads the flag afresh on each call, so the label matches what the call screens would use
        // at that moment.
        if (sharedPreferences.getBoolean("custom_ring_selected", false)) {
            // The title is looked up from the stored Uri each time rather than cached, so it
            // follows the last saved pick.
            Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(sharedPreferences.getString("ringtone_path", "")));
            // getRingtone returns null for a Uri it cannot open, e.g. a deleted sound.
            current_ringtone.setText(ringtone != null ? ringtone.getTitle(this) : "Custom ringtone");
        } else {
            current_ringtone.setText("Default ringtone");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.default_ringtone:
                // ringtone_path is kept but no longer read.
                sharedPreferences.edit().putBoolean("custom_ring_selected", false).apply();
                show_ringtone();
                break;
            case R.id.custom_ringtone:
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                // TYPE_RINGTONE limits the picker to ringtones, leaving out alarm and notification
                // sounds.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                ringtoneLauncher.launch(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides back out with the left_in/right_out pair.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
