/*
 * Robolectric tests of the Caller screen. The first saves a name and number, then opens the
 * gallery for result and feeds back a file URI that the screen stores as the caller's photo. The
 * second drives recording through the runtime permission request and stops it again.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.preference.PreferenceManager;

import com.evnelia.time.schedule.fack.call.prank.activity.Caller;
import com.evnelia.time.schedule.fack.call.prank.activity.MainActivity;
import com.evnelia.time.schedule.fack.call.prank.gallery.FoldersActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** The caller's name, number, gallery photo and recorded voice. */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {
    @Before
    public void reset() {
        // Empty defaults turn every remote flag off.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }

    @Test
    public void savesNameNumberAndGalleryPhoto() {
        // Granted before the screen starts, so the photo tap below goes straight to the folder
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(caller);
        // A fresh install shows "Girlfriend" as the caller name.
        assertEquals("Girlfriend", caller.name_of_contact.getText().toString());

        caller.name_of_contact.setText("Mom");
        caller.number_of_contact.setText("555-0100");
        caller.save_btn.performClick();
        assertEquals("Mom", prefs.getString("name_of_contact", null));
        assertEquals("555-0100", prefs.getString("number_of_contact", null));

        caller.image_of_caller.performClick();
        // Pops the pending request, so its intent can be replayed when delivering the result.
        ShadowActivity.IntentForResult gallery = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(FoldersActivity.class.getName(), gallery.intent.getComponent().getClassName());
        shadowOf(caller).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("image", "file:///cache/temp.png"));
        assertEquals("/cache/temp.png", prefs.getString("imagepath", null));
        assertTrue(prefs.getBoolean("gallery_image", false));
    }

    @Test
    public void recordButtonRecordsVoiceOnceAllowedAndStops() {
        // The static output path is set directly because MainActivity never runs in this test.
        MainActivity.mFileName = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "Fake Call/audiorecordtest.3gp").getPath();
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();

        caller.record_btn.performClick();
        // Without RECORD_AUDIO the first tap only asks for it and creates no recorder.
        assertNull(caller.mRecorder);
        ShadowActivity.PermissionsRequest asked = shadowOf(caller).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric does not call back by itself, so the granted result is delivered by hand. A
        // granted result starts recording.
        caller.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        MediaRecorder recorder = caller.mRecorder;
        ShadowMediaRecorder shadow = shadowOf(recorder);
        // STATE_RECORDING means the recorder was prepared and started on the stored path.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MainActivity.mFileName, shadow.getOutputPath());
        assertEquals("Stop recording", caller.record_btn.getText().toString());

        caller.record_btn.performClick();
        // The second tap stops and releases the recorder, clears the field, restores the label and
        // confirms with a toast.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertNull(caller.mRecorder);
        assertEquals("Record voice", caller.record_btn.getText().toString());
        assertEquals("Voice recorded", ShadowToast.getTextOfLatestToast());
    }
}
