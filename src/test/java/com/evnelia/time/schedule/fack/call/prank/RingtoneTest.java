/*
 * Drives Change_Ringtone. The custom button launches the system ringtone picker, and the picked
 * result is written to the default preferences as custom_ring_selected and ringtone_path and shown
 * as the current tone. The default button switches back.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evnelia.time.schedule.fack.call.prank.activity.Change_Ringtone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The picked ringtone is stored for the call screens; the default choice clears it. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    @Before
    public void mediaInfo() {
        // Every data source gets a 5000 ms MediaInfo, so the shadow MediaPlayer can handle
        // whatever tone URI the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @Test
    public void pickedRingtoneIsStoredAndDefaultClearsIt() {
        Change_Ringtone screen = Robolectric.buildActivity(Change_Ringtone.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals("Default ringtone", screen.current_ringtone.getText().toString());

        screen.custom_ringtone.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // An OK result that carries no picked URI leaves the preferences untouched.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertFalse(prefs.contains("custom_ring_selected"));

        Uri tone = Uri.parse("content://media/internal/audio/media/12");
        // The same picker request is answered again, this time with a URI.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertTrue(prefs.getBoolean("custom_ring_selected", false));
        assertEquals(tone.toString(), prefs.getString("ringtone_path", null));
        // The label now names the picked tone instead of the default.
        assertNotEquals("Default ringtone", screen.current_ringtone.getText().toString());

        screen.default_ringtone.performClick();
        // Reading with a default of true shows the flag was written as false, not removed.
        assertFalse(prefs.getBoolean("custom_ring_selected", true));
        assertEquals("Default ringtone", screen.current_ringtone.getText().toString());
    }
}
