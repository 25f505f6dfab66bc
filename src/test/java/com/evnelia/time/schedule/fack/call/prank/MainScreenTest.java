/*
 * Drives MainActivity the way a user would. The drawer opens and closes, and the share item sends
 * text naming the app's store id. Back shows an exit dialog whose positive button finishes the
 * activity. The privacy item opens WebViewActivity, two switches start and stop services and
 * persist their state, and the call-now card opens the screen stored as call_screen_position.
 * Robolectric's main looper is idled by hand wherever the app posts work or animates.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evnelia.time.schedule.fack.call.prank.Service.Screen_off_service;
import com.evnelia.time.schedule.fack.call.prank.Service.Shake_Service;
import com.evnelia.time.schedule.fack.call.prank.activity.MainActivity;
import com.evnelia.time.schedule.fack.call.prank.activity.WebViewActivity;
import com.evnelia.time.schedule.fack.call.prank.callnow.CallNow;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Android_Oreo_Pie;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Huawei_Mate;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_S7;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_xiaomi_miui_9;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_now_Samsung_S5;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2, 3, 7 and 15: the main screen's drawer, exit dialog, share, privacy page, switches and call now. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test gets a fresh activity, so intents started in one test are never read in
        // another.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void drawerShareAndExitDialog() {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.findViewById(R.id.navIV).performClick();
        // Without settle the drawer stays mid-slide, and isDrawerOpen would still report the old
        // state.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Tapping the home item closes the open drawer.
        main.findViewById(R.id.llHome).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        main.findViewById(R.id.nShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain an id= query with this package name, so the link points at
        // this app's own store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + main.getPackageName()));

        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog alone must not finish the activity; only the positive button does, once the
        // looper has run the posted work.
        assertFalse(main.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /** The slide ends in computeScroll, which a drawn frame calls; Robolectric draws none. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock one second lets the drawer's scheduled slide steps run.
        // computeScroll then moves it to its end position, and the last idle runs any callbacks
        // that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privacyItemOpensWebPageWithTitleAndUrl() {
        main.findViewById(R.id.nPrivacy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The privacy page is built from the very intent the click started, so the title and url
        // extras checked below are the ones MainActivity chose.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("title"), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // Network images must not be blocked, or the privacy page would load without them.
        assertFalse("page images load", web.getSettings().getBlockNetworkImage());
        // A loading dialog shows while the page loads, and it must close once the WebViewClient
        // reports onPageFinished.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, intent.getStringExtra("url"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchesStartStopServicesAndAreRestored() {
        ((Switch) main.findViewById(R.id.switch_shake_to_call)).performClick();
        ((Switch) main.findViewById(R.id.switch_power_call)).performClick();
        // Started services are read in the order the switches were clicked: shake first, then
        // power.
        assertEquals(Shake_Service.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(Screen_off_service.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertTrue(prefs.getBoolean(main.getString(R.string.shake_pref), false));
        // The power switch stores its state under triple_tap_pref.
        assertTrue(prefs.getBoolean(main.getString(R.string.triple_tap_pref), false));

        // A second activity reads both flags back, shows both switches checked and starts both
        // services again by itself.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch shake = restarted.findViewById(R.id.switch_shake_to_call);
        Switch power = restarted.findViewById(R.id.switch_power_call);
        assertTrue(shake.isChecked() && power.isChecked());
        assertEquals(Shake_Service.class.getName(), shadowOf(restarted).getNextStartedService().getComponent().getClassName());
        assertEquals(Screen_off_service.class.getName(), shadowOf(restarted).getNextStartedService().getComponent().getClassName());

        shake.performClick();
        power.performClick();
        assertEquals(Shake_Service.class.getName(), shadowOf(restarted).getNextStoppedService().getComponent().getClassName());
        assertEquals(Screen_off_service.class.getName(), shadowOf(restarted).getNextStoppedService().getComponent().getClassName());
        // Reading with a default of true proves false was written, not that the key was removed.
        assertFalse(prefs.getBoolean(main.getString(R.string.shake_pref), true));
        assertFalse(prefs.getBoolean(main.getString(R.string.triple_tap_pref), true));
    }

    @Test
    public void callNowOpensTheStoredLook() {
        // Each pair is a stored call_screen_position and the activity it must open. Position 13
        // maps to no screen, so clicking then starts nothing.
        Object[][] looks = {{1, Call_Now_Android_Oreo_Pie.class}, {3, Call_Now_Huawei_Mate.class}, {4, CallNow.class},
                {5, Call_Now_S7.class}, {9, Call_now_Samsung_S5.class}, {10, Call_Now_xiaomi_miui_9.class}, {13, null}};
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        for (Object[] look : looks) {
            prefs.edit().putInt(main.getString(R.string.call_screen_position), (Integer) look[0]).apply();
            main.findViewById(R.id.cv_call_now).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop turn sees only
            // its own click's intent, or null when nothing started.
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (look[1] == null) {
                assertNull(opened);
            } else {
                assertEquals(((Class<?>) look[1]).getName(), opened.getComponent().getClassName());
            }
        }
    }
}
