/*
 * Lets the user pick a delay before a call, confirms it in a dialog, then saves the delay and
 * restarts MyService. Each card click maps to a fixed millisecond value passed to setSchedualCall
 * under the preference key "milliseconds"; on Ok the service is stopped, the value is written, the
 * service is started again and the screen closes. A native ad is placed in the ad layout during
 * setup.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ads.AdManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelia.time.schedule.fack.call.prank.R;
import com.evnelia.time.schedule.fack.call.prank.Service.MyService;

public class Schedule extends AppCompatActivity implements View.OnClickListener {
    public CardView ten_sec, thirty_sec, one_min, one_hour, five_min, fifteen_min, thirty_min;
    public ImageView back_btn;

    public FrameLayout frameLayout_1;

    /**
     * Set in onCreate before the views are wired, so the Ok handler can always write the delay to
     * the default preferences.
     */
    public SharedPreferences mysharedPreference;
    private LinearLayout ads;

    private void initilize_componenets() {
        ten_sec = findViewById(R.id.ten_sec);
        thirty_sec = findViewById(R.id.thirty_sec);
        one_min = findViewById(R.id.one_min);
        one_hour = findViewById(R.id.one_hour);
        five_min = findViewById(R.id.five_min);
        fifteen_min = findViewById(R.id.fifteen_min);
        thirty_min = findViewById(R.id.thirty_min);
        back_btn = findViewById(R.id.back_btn);
        ads = findViewById(R.id.ad_layout);

        ten_sec.setOnClickListener(this);
        thirty_sec.setOnClickListener(this);
        one_min.setOnClickListener(this);
        one_hour.setOnClickListener(this);
        five_min.setOnClickListener(this);
        fifteen_min.setOnClickListener(this);
        thirty_min.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        // Runs last in setup, after every view is found and its listener set.
        AdManager.showNativeAdIn(ads, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        // Only obtains the analytics instance; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);
        mysharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
        initilize_componenets();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without scheduling anything.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.ten_sec:
                // 10000 ms = 10 s; the cases below follow the same rule, for example 3600000 ms =
                // 60 × 60 × 1000 = 1 hour.
                setSchedualCall("milliseconds", 10000, "You will recieve a call in 10 Seconds !");
                break;
            case R.id.thirty_sec:
                setSchedualCall("milliseconds", 30000, "You will recieve a call in 30 Seconds !");
                break;
            case R.id.one_min:
                setSchedualCall("milliseconds", 60000, "You will recieve a call in 1 Minute!");
                break;
            case R.id.five_min:
                setSchedualCall("milliseconds", 300000, "You will recieve a call in 5 Minutes!");
                break;
            case R.id.fifteen_min:
                setSchedualCall("milliseconds", 900000, "You will recieve a call in 15 Minutes!");
                break;
            case R.id.thirty_min:
                setSchedualCall("milliseconds", 1800000, "You will recieve a call in 30 Minutes!");
                break;
            case R.id.one_hour:
                setSchedualCall("milliseconds", 3600000, "You will recieve a call in 1 Hour!");
                break;
        }

    }

    /**
     * The delay is in milliseconds, as the call sites show. Nothing is stored or
     * restarted until Ok is pressed. Cancel only closes the dialog.
     */
    private void setSchedualCall(final String key, final int milliseconds, final String message) {

        // The delay is an int, so values up to Integer.MAX_VALUE ms (about 24.8 days) fit; the
        // largest used here is 3600000.
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                        // The running service is stopped before the new value is saved and started
                        // again only after it.
                        stopService(new Intent(Schedule.this, MyService.class));

                        // apply() updates the in-memory preferences at once, so the service
                        // started on the next line can read the new value even before it reaches
                        // disk.
                        mysharedPreference.edit().putInt(key, milliseconds).apply();
                        startService(new Intent(Schedule.this, MyService.class));
                        Toast.makeText(Schedule.this, message, Toast.LENGTH_LONG).show();
                        // Finishing after the toast closes the picker once a call is set, so Ok
                        // can be pressed only once per screen.
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();

    }
}
