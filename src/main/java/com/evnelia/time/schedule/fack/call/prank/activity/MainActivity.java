/*
 * Builds the app's home screen, where the user sets up and launches fake incoming-call screens and
 * opens the other features, and manages a side drawer of app-level links. onCreate first inflates
 * the layout, then bind() looks up views and wires the drawer, init() restores the switch states
 * and their services, and listner() routes clicks to onClick. onClick either opens a screen
 * directly or asks AdManager to show an interstitial and opens the screen inside its callback. The
 * activity shares state with the rest of the app through default SharedPreferences and through the
 * static recording path mFileName.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.evnelia.time.schedule.fack.call.prank.R;
import com.evnelia.time.schedule.fack.call.prank.Service.Screen_off_service;
import com.evnelia.time.schedule.fack.call.prank.Service.Shake_Service;
import com.evnelia.time.schedule.fack.call.prank.callnow.CallNow;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Android_Oreo_Pie;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Huawei_Mate;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_S7;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_xiaomi_miui_9;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_now_Samsung_S5;

import app.ads.AdManager;
import app.ads.AdResultCallback;

import java.io.File;

import utils.ActivityUtils;

/**
 * Serves as the click listener for every card, switch and drawer row, so all tap routing goes
 * through onClick's switch on the view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each card is a tappable tile on the home screen; onClick matches them by their layout ids.
     */
    private CardView cv_caller_info, cv_call_now, cv_shake,
            cv_power_call, cv_choose_device,
            cv_schedual_call, cv_schedual_history,
            cv_change_rington, cv_vibrate;

    /**
     * The three switches reflect and update boolean preferences; two of them also start or stop a
     * background service.
     */
    private Switch switch_vibrate, switch_power_call, switch_shake_to_call;

    /**
     * Holds this activity so the anonymous ad callbacks can pass it as the Context for new
     * Intents, since inside those callbacks "this" is the callback object.
     */
    private MainActivity activity;

    private ImageView navIV, ivMain;;
    private LinearLayout llHome, nPrivacy, nRate, nShare, nMore, banner;

    private TextView tv_versionName;

    /**
     * The app's default SharedPreferences, set in init() and read by onClick and onActivityResult,
     * so those can only run after init().
     */
    private SharedPreferences sharedPreferences;
    private DrawerLayout drawerLayout;
    private ConstraintLayout clMain;

    /**
     * Must run after setContentView, because every findViewById here reads the inflated
     * activity_main layout. It also builds the drawer toggle that makes the main content slide
     * with the drawer.
     */
    private void bind() {

        nPrivacy = findViewById(R.id.nPrivacy);
        nRate = findViewById(R.id.nRate);
        nShare = findViewById(R.id.nShare);
        nMore = findViewById(R.id.nMore);
        llHome = findViewById(R.id.llHome);
        cv_caller_info = findViewById(R.id.cv_caller_info);
        cv_call_now = findViewById(R.id.cv_call_now);
        cv_shake = findViewById(R.id.cv_shake);
        cv_power_call = findViewById(R.id.cv_power_call);
        cv_choose_device = findViewById(R.id.cv_choose_device);
        cv_schedual_call = findViewById(R.id.cv_schedual_call);
        cv_schedual_history = findViewById(R.id.cv_schedual_history);
        cv_change_rington = findViewById(R.id.cv_change_rington);
        cv_vibrate = findViewById(R.id.cv_vibrate);
        switch_vibrate = findViewById(R.id.switch_vibrate);
        switch_power_call = findViewById(R.id.switch_power_call);
        switch_shake_to_call = findViewById(R.id.switch_shake_to_call);
        navIV = findViewById(R.id.navIV);
        clMain = findViewById(R.id.clMain);
        drawerLayout = findViewById(R.id.drawerLayout);
        ivMain = findViewById(R.id.ivMain);
        tv_versionName = findViewById(R.id.tv_versionName);
        banner = findViewById(R.id.banner);

        tv_versionName.setText("Version : 1.3");

        // The toggle is attached only as a drawer listener and for its arrow drawable; its slide
        // override does the visible work.
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The content moves by the same distance the drawer has opened. For example, a 300
                // px drawer at offset 0.5 shifts clMain by 150 px, so the drawer seems to push the
                // screen aside rather than cover it.
                float slideX = drawerView.getWidth() * slideOffset;
                clMain.setTranslationX(slideX);
            }
        };

        // No elevation and a transparent scrim remove the shadow and dimming, which would
        // otherwise show over content that is already sliding away.
        drawerLayout.setDrawerElevation(0f);
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        DrawerArrowDrawable arrowDrawable = actionBarDrawerToggle.getDrawerArrowDrawable();
        int color = getResources().getColor(R.color.white);
        // Tints the toggle's arrow white, and only writes the color when it differs from the
        // current one.
        if (color != arrowDrawable.getColor()) {
            arrowDrawable.setColor(color);
        }
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toggle's indicator with whether the drawer is currently open.
        actionBarDrawerToggle.syncState();

    }

    /**
     * Replaces the default back behavior: super is not called, so the activity closes only when
     * "Yes" is chosen in the dialog.
     */
    @Override
    public void onBackPressed() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setTitle("Exit");
        builder.setMessage("Are you sure you wan to exit.?");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        builder.setNeutralButton("Rate", (dialog, which) -> {
            dialog.dismiss();
            // Tries the store app's market scheme first; when no activity handles it, the catch
            // opens the same listing as a web page instead.
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        builder.show();
    }

    /**
     * The calls run in a fixed order: layout, then bind, then init (which needs the switches),
     * then listner (which needs every view).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this);
        setContentView(R.layout.activity_main);
        activity = this;

        FirebaseAnalytics.getInstance(this);
        bind();
        init();
        listner();

        // Builds a "Fake Call" folder under the external cache directory. Any exception while
        // building the path is swallowed by the outer catch, so onCreate still finishes.
        try {
            mFileName = getExternalCacheDir().getAbsolutePath()+"/Fake Call";
            File folder = new File(mFileName);
            try {
                // mkdir returns false when the folder already exists, so on every launch after the
                // first the "not created" branch is expected.
                boolean isNewFolderCreated = folder.mkdir() ;
                if (isNewFolderCreated) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }

        // Adds the file name to whatever path the block above stored, giving the cache folder path
        // followed by "/audiorecordtest.3gp".
        mFileName += "/audiorecordtest.3gp";
    }

    /**
     * Static, so its value is held in the class rather than in one activity instance and is
     * reassigned on every onCreate.
     */
    public static String mFileName;

    /**
     * Same store-app-first, web-page-fallback approach as the Rate button in the exit dialog, here
     * reached from the drawer.
     */
    public void rateUs() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    /**
     * Opens the system share chooser with plain text holding the store link built from this app's
     * package name.
     */
    public void shareApp() {
        Intent msg = new Intent(Intent.ACTION_SEND);
        msg.setType("text/plain");
        msg.putExtra(Intent.EXTRA_TEXT, "Download this awesome app\n https://play.google.com/store/apps/details?id=" + this.getPackageName() + " \n");
        startActivity(msg);

    }

    /**
     * Restores the three switches from preferences. Vibration defaults to on, while shake and
     * triple-tap default to off.
     */
    private void init() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        isNeedToFireEvent();
        sharedPreferences.edit().putString("name_of_contact", "Lorem ipsum");
        sharedPreferences.edit().putString("number_of_contact", "555 0100 123");
        // The switches are set here before their change listeners are registered, so restoring
        // them does not fire the listeners or rewrite preferences.
        switch_vibrate.setChecked(sharedPreferences.getBoolean(getResources().getString(R.string.vibration_pref), true));
        switch_shake_to_call.setChecked(sharedPreferences.getBoolean(getResources().getString(R.string.shake_pref), false));
        switch_power_call.setChecked(sharedPreferences.getBoolean(getResources().getString(R.string.triple_tap_pref), false));

        // Because restoring the switches fires no listener, the services whose preferences are
        // already on are started explicitly here on each launch.
        if (sharedPreferences.getBoolean(getResources().getString(R.string.shake_pref), false)) {
            startService(new Intent(MainActivity.this, Shake_Service.class));
        }

        if (sharedPreferences.getBoolean(getResources().getString(R.string.triple_tap_pref), false)) {
            startService(new Intent(MainActivity.this, Screen_off_service.class));
        }


        // Each toggle saves the new value with apply(), which writes asynchronously, and then
        // starts or stops the shake service to match.
        switch_shake_to_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferences.edit().putBoolean(getResources().getString(R.string.shake_pref), isChecked).apply();
                if (isChecked) {
                    startService(new Intent(MainActivity.this, Shake_Service.class));
                } else {
                    stopService(new Intent(MainActivity.this, Shake_Service.class));
                }
            }
        });

        // The vibration switch only stores the preference, which the call screens can read; it
        // controls no service.
        switch_vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferences.edit().putBoolean(getResources().getString(R.string.vibration_pref), isChecked).apply();
            }
        });

        // The triple-tap preference is paired with the screen-off service and started or stopped
        // the same way as the shake switch.
        switch_power_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferences.edit().putBoolean(getResources().getString(R.string.triple_tap_pref), isChecked).apply();

                if (isChecked) {
                    startService(new Intent(MainActivity.this, Screen_off_service.class));
                } else {
                    stopService(new Intent(MainActivity.this, Screen_off_service.class));
                }


            }
        });
    }

    /**
     * The Handler is created on the main thread during onCreate, so the event fires on the main
     * thread 10 × 1000 = 10,000 ms (10 s) after init runs.
     */
    private void isNeedToFireEvent() {
        // Triggers the in-app messaging event after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                FirebaseInAppMessaging.getInstance().triggerEvent("in_app_fake_call");

            }
        }, 10*1000);
    }

    /**
     * The switches are also registered here, but onClick has no case for their ids, so taps on
     * them only cause their check-change listeners to run.
     */
    private void listner() {
        cv_caller_info.setOnClickListener(this);
        cv_call_now.setOnClickListener(this);
        cv_shake.setOnClickListener(this);
        cv_power_call.setOnClickListener(this);
        cv_choose_device.setOnClickListener(this);
        cv_schedual_call.setOnClickListener(this);
        cv_schedual_history.setOnClickListener(this);
        cv_change_rington.setOnClickListener(this);
        cv_vibrate.setOnClickListener(this);
        switch_vibrate.setOnClickListener(this);
        switch_power_call.setOnClickListener(this);
        switch_shake_to_call.setOnClickListener(this);
        navIV.setOnClickListener(this);
        nPrivacy.setOnClickListener(this);
        nRate.setOnClickListener(this);
        nShare.setOnClickListener(this);
        nMore.setOnClickListener(this);
        llHome.setOnClickListener(this);
    }

    /**
     * Request code matched in onActivityResult to recognise the ringtone picker's result.
     */
    private static final int REQUEST_SONG = 1;
    /**
     * Holds the picked audio Uri; its string form is also saved under "ringtone_path" so it
     * survives restarts.
     */
    private Uri audioFileUri = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on a successful result for REQUEST_SONG; all results are still passed to super
        // afterwards.
        if (requestCode == REQUEST_SONG) {
            if (resultCode == RESULT_OK) {
                audioFileUri = intent.getData();
                String path = audioFileUri.getPath();
                Uri rintone_uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                Ringtone ringtone = RingtoneManager.getRingtone(this, rintone_uri);
                String name = ringtone.getTitle(this);
                Toast.makeText(getApplicationContext(), "Ringtone Selected ", Toast.LENGTH_SHORT).show();
                // Sets the custom-ringtone flag and saves the path as two separate apply() edits,
                // so both keys end up written after this method returns.
                sharedPreferences.edit().putBoolean("custom_ring_selected", true).apply();
                sharedPreferences.edit().putString("ringtone_path", audioFileUri.toString()).apply();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Dispatches on the clicked view's id; ids without a case, such as the switches, do nothing
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_caller_info:
                // The callback ignores isAdAvailable and always opens the caller-info screen, so
                // navigation goes ahead whether or not an ad was shown.
                AdManager.showInterstitialAd(this, new AdResultCallback() {
                    @Override
                    public void callback(Boolean isAdAvailable) {
                        Intent launchNewIntent = new Intent(activity, Caller.class);
                        startActivity(launchNewIntent);
                    }
                });
                break;
            case R.id.cv_call_now:
                // Chooses the call screen from the stored call_screen_position, defaulting to 1
                // when none is saved. For example, 9 opens the Samsung S5 screen, and 4, 6, 7, 8
                // and 11 all open CallNow.
                Intent intent = null;
                // Positions 1 and 2 both map to the Oreo/Pie screen, and 10 and 12 both map to the
                // MIUI 9 screen.
                switch (sharedPreferences.getInt(getResources().getString(R.string.call_screen_position), 1)) {
                    case 1:
                        intent = new Intent(activity, Call_Now_Android_Oreo_Pie.class);
                        break;
                    case 2:
                        intent = new Intent(activity, Call_Now_Android_Oreo_Pie.class);
                        break;
                    case 3:
                        intent = new Intent(activity, Call_Now_Huawei_Mate.class);
                        break;
                    case 4:
                        intent = new Intent(activity, CallNow.class);
                        break;
                    case 5:
                        intent = new Intent(activity, Call_Now_S7.class);
                        break;
                    case 6:
                        intent = new Intent(activity, CallNow.class);
                        break;
                    case 7:
                        intent = new Intent(activity, CallNow.class);
                        break;
                    case 8:
                        intent = new Intent(activity, CallNow.class);
                        break;
                    case 9:
                        intent = new Intent(activity, Call_now_Samsung_S5.class);
                        break;
                    case 10:
                        intent = new Intent(activity, Call_Now_xiaomi_miui_9.class);
                        break;
                    case 11:
                        intent = new Intent(activity, CallNow.class);
                        break;
                    case 12:
                        intent = new Intent(activity, Call_Now_xiaomi_miui_9.class);
                        break;
                }

                // A stored value outside 1–12 leaves intent null, so the tap starts nothing
                // instead of throwing.
                if (intent != null) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // These two cards have cases but no action; their features are driven only by the
            // switches.
            case R.id.cv_shake:
                break;
            case R.id.cv_power_call:
                break;
            case R.id.cv_choose_device:
                // Like the other ad-gated cards, this one starts its screen only from inside the
                // AdManager callback, then applies the same slide-in transition used elsewhere.
                AdManager.showInterstitialAd(this, new AdResultCallback() {
                    @Override
                    public void callback(Boolean isAdAvailable) {
                        Intent launchNewIntent = new Intent(activity, Call_Screen.class);
                        startActivity(launchNewIntent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });
                break;
            case R.id.cv_schedual_call:
                AdManager.showInterstitialAd(this, new AdResultCallback() {
                    @Override
                    public void callback(Boolean isAdAvailable) {
                        Intent launchNewIntent = new Intent(activity, Schedule.class);
                        startActivity(launchNewIntent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });
                break;
            case R.id.cv_schedual_history:
                AdManager.showInterstitialAd(this, new AdResultCallback() {
                    @Override
                    public void callback(Boolean isAdAvailable) {
                        Intent launchNewIntent = new Intent(activity, Schedule_History_Act.class);
                        startActivity(launchNewIntent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });
                break;
            case R.id.cv_change_rington:
                AdManager.showInterstitialAd(this, new AdResultCallback() {
                    @Override
                    public void callback(Boolean isAdAvailable) {
                        Intent launchNewIntent = new Intent(activity, Change_Ringtone.class);
                        startActivity(launchNewIntent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });
                break;
            // The menu icon opens the drawer from the start edge; the drawer rows below close it
            // first, then act.
            case R.id.navIV:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.llHome:
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            // WebViewActivity receives the page to load and its heading through the "url" and
            // "title" extras.
            case R.id.nPrivacy:
                drawerLayout.closeDrawer(GravityCompat.START);
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("url", "https://apps.example/privacy-policy.php");
                i.putExtra("title", "Privacy policy");
                startActivity(i);
                break;
            case R.id.nRate:
                drawerLayout.closeDrawer(GravityCompat.START);
                rateUs();
                break;
            case R.id.nShare:
                drawerLayout.closeDrawer(GravityCompat.START);
                shareApp();
                break;
            case R.id.nMore:
                drawerLayout.closeDrawer(GravityCompat.START);
                // Opens the more-apps screen directly, without an ad, using the same
                // right-in/left-out animation.
                startActivity(new Intent(this, MoreAppActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }
}
