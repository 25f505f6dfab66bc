/*
 * Shows a full-screen splash, keeps exactly one value listener on the "BaseURL" database node, and
 * after a delay moves on to MainActivity. The node reference and its listener are stored on the
 * application object, so each new splash removes the listener left by the previous one before
 * adding its own. The navigation path runs through showAdThenNavigate, which shows an interstitial
 * ad first when the application is a MainApplication, and then through gotoNextScreen.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evnelia.time.schedule.fack.call.prank.MainApplication;
import com.evnelia.time.schedule.fack.call.prank.R;

import app.ads.AdManager;
import config.BaseUrlListener;

public class SplashActivity extends AppCompatActivity {
    private SplashActivity activity;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread
     * building the activity (the main thread), and the delayed task runs on the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * Shows the interstitial ad, then moves to the next screen.
     */
    private void showAdThenNavigate() {
        Application baseApp = getApplication();

        if (baseApp instanceof MainApplication ) {
            // The callback ignores isSuccess, so navigation happens whether or not the ad was
            // shown.
            AdManager.showInterstitialAd(this, isSuccess -> gotoNextScreen());
        } else {
            gotoNextScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );


        setContentView(R.layout.activity_splash);
        activity = SplashActivity.this;

        // Replace any previous listener on the "BaseURL" node with a fresh one
        MainApplication application = MainApplication.instance;
        // The query and listener live on the application singleton, which outlives this activity.
        // Removing the old listener here stops listeners from piling up on repeated launches.
        if (application.baseUrlQuery != null && application.baseUrlListener != null) {
            application.baseUrlQuery.removeEventListener(application.baseUrlListener);
            application.baseUrlListener = null;
        }
        // The chained assignment stores the new reference on the application, so the next onCreate
        // can detach the listener added below.
        DatabaseReference baseUrlNode = application.baseUrlQuery = FirebaseDatabase.getInstance().getReference().child("BaseURL");
        BaseUrlListener newCallback = new BaseUrlListener(application);
        baseUrlNode.addValueEventListener(newCallback);
        application.baseUrlListener = newCallback;

        // The returned instance is discarded; the call only initializes analytics for this
        // context.
        FirebaseAnalytics.getInstance(this);


        // After a fixed 8000 ms delay on this thread's looper, show the ad and then leave the
        // splash, unless the splash was closed first.
        handler.postDelayed(() -> {
            showAdThenNavigate();
        }, 8000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the delayed task cannot
        // navigate after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void gotoNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Finishes this activity and those below it in the task, so pressing Back from
        // MainActivity does not return to the splash.
        finishAffinity();
    }
}
