/*
 * Robolectric tests that run the gallery path end to end. Images are inserted into a SQLite-backed
 * provider; then the folder grid, one folder's images, the crop screen and the results come back
 * up through both gallery screens. A second test crops two real PNGs in turn and follows the last
 * one into a call screen and the call history row.
 */
package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.time.schedule.fack.call.prank.activity.Caller;
import com.evnelia.time.schedule.fack.call.prank.activity.Schedule_History_Act;
import com.evnelia.time.schedule.fack.call.prank.callnow.Call_Now_Android_Oreo_Pie;
import com.evnelia.time.schedule.fack.call.prank.gallery.FolderImagesActivity;
import com.evnelia.time.schedule.fack.call.prank.gallery.FoldersActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * MediaStore images grouped into folder tiles (newest image as cover), one folder's images,
 * and the crop result handed back through both gallery screens. Robolectric serves no MediaStore,
 * so a small SQLite-backed provider answers for authority "media".
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Every image lives in one table whose columns carry the MediaStore names the screens query.
     */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database. setUp registers a new provider before each
            // test, so each test starts empty.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_display_name TEXT, bucket_id TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The Uri is ignored, so every MediaStore Uri reads this one table. Selection and sort
            // order run as real SQLite.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the content Uri plus the new row id, as MediaStore does. In a fresh table
            // the second insert gets id 2.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void reset() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        // MediaStore Uris use authority "media", so resolver calls from the screens reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /**
     * Inserts one image row and returns its Uri. The path is folder, bucket and file joined, for
     * example "/storage/emulated/0/DCIM/Camera/old.jpg".
     */
    private static Uri image(String folderPath, String bucket, String bucketId, String file, long modified) {
        ContentValues row = new ContentValues();
        row.put("_data", folderPath + bucket + "/" + file);
        row.put("_display_name", file);
        row.put("bucket_display_name", bucket);
        row.put("bucket_id", bucketId);
        row.put("_size", 1000);
        row.put("date_modified", modified);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void folderImageCropGoesBackToCaller() throws Exception {
        image("/storage/emulated/0/DCIM/", "Camera", "-1739773001", "old.jpg", 100);
        Uri newest = image("/storage/emulated/0/DCIM/", "Camera", "-1739773001", "new.jpg", 300);
        // Camera gets images modified at 100 and 300, and Screenshots one at 200. The test expects
        // Camera listed first, with its newest image as the cover.
        image("/storage/emulated/0/Pictures/", "Screenshots", "1028075469", "shot.png", 200);

        FoldersActivity folders = Robolectric.buildActivity(FoldersActivity.class,
                new Intent().putExtra("forWhat", "caller")).setup().get();
        // Folders are grouped by bucket, so three images give two tiles.
        Waits.until(() -> folders.adapter.getItemCount() == 2);
        assertEquals(newest, folders.adapter.folders.get(0).coverUri);
        RecyclerView grid = Views.layout(folders.foldersList);
        assertEquals("Camera", Views.text(grid.getChildAt(0), R.id.tvFolderName));
        // The count uses "photos" even for one image.
        assertEquals("2 photos", Views.text(grid.getChildAt(0), R.id.tvImage));
        assertEquals("Screenshots", Views.text(grid.getChildAt(1), R.id.tvFolderName));
        assertEquals("1 photos", Views.text(grid.getChildAt(1), R.id.tvImage));

        grid.getChildAt(0).performClick();
        Intent open = shadowOf(folders).getNextStartedActivityForResult().intent;
        // Built from the intent the tile click sent, so it gets the bucket and name extras the app
        // passes.
        FolderImagesActivity images = Robolectric.buildActivity(FolderImagesActivity.class, open).setup().get();
        Waits.until(() -> images.adapter.getItemCount() == 2);
        assertEquals("Camera", images.titleText.getText().toString());
        // Within a folder the newest image comes first.
        assertEquals(newest, images.adapter.images.get(0).uri);

        Views.layout(images.recyclerView).getChildAt(0).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(images).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(444, crop.requestCode);
        // The crop starts with request code 444 and the tapped image's content Uri as its input.
        assertEquals(newest, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));

        // 96 is uCrop's error result code. The screen shows the error's message and stays open.
        shadowOf(images).receiveResult(crop.intent, 96, new Intent().putExtra("com.yalantis.ucrop.Error", new Throwable("Cannot decode the image")));
        assertEquals("Cannot decode the image", ShadowToast.getTextOfLatestToast());
        assertFalse(images.isFinishing());

        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadowOf(images).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        assertTrue(images.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        // On success the screen finishes and hands back the output Uri as a string in "image".
        assertEquals(output.toString(), shadowOf(images).getResultIntent().getStringExtra("image"));

        shadowOf(folders).receiveResult(open, Activity.RESULT_OK, shadowOf(images).getResultIntent());
        assertTrue(folders.isFinishing());
        // The folders screen passes the same extra up to its caller and finishes.
        assertEquals(output.toString(), shadowOf(folders).getResultIntent().getStringExtra("image"));
    }

    private static boolean shows(ImageView view, int color) {
        Drawable shown = view.getDrawable();
        // Reads pixel (8, 8), which lies inside any bitmap of at least 9 by 9, so a solid photo
        // gives an exact color match. Any other drawable type counts as not shown.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(8, 8) == color;
    }

    /** Two picks in a row each keep their own crop, up to the call screen and the call log. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPickKeepsItsOwnPhotoUpToTheCallLog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        caller.image_of_caller.performClick();
        // The gallery request is kept so both picks can answer it.
        Intent gallery = shadowOf(caller).getNextStartedActivityForResult().intent;
        int[] colors = {Color.RED, Color.BLUE};
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            // date_modified i makes each new pick the newest, so it is the first tile, and after i
            // + 1 inserts the folder holds i + 1 images.
            Uri picked = image("/storage/emulated/0/DCIM/", "Camera", "1", "pick" + i + ".png", i);
            // The resolver serves these PNG bytes for that Uri, which is where the cropper reads
            // its input.
            shadowOf(caller.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

            FolderImagesActivity images = Robolectric.buildActivity(FolderImagesActivity.class,
                    new Intent().putExtra("bucketId", "1").putExtra("folderName", "Camera")).setup().get();
            int count = i + 1;
            // A final copy of the count is needed for use in the lambda.
            Waits.until(() -> images.adapter.getItemCount() == count);
            Views.layout(images.recyclerView).getChildAt(0).performClick();
            Intent crop = shadowOf(images).getNextStartedActivityForResult().intent;
            // Runs the real crop screen, and its result intent is fed back to the images screen.
            UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
            shadowOf(images).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
            shadowOf(caller).receiveResult(gallery, Activity.RESULT_OK, shadowOf(images).getResultIntent());
            paths[i] = PreferenceManager.getDefaultSharedPreferences(caller).getString("imagepath", null);
            // Advances the main looper one second before the next pick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Different paths that decode to red and blue show that the second pick did not overwrite
        // the first file.
        assertNotEquals(paths[0], paths[1]);
        assertEquals(Color.RED, BitmapFactory.decodeFile(paths[0]).getPixel(8, 8));
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(paths[1]).getPixel(8, 8));
        Waits.until(() -> shows(caller.image_of_caller, Color.BLUE));

        // This test's MediaStore holds no ringtones, so the call rings a chosen one.
        PreferenceManager.getDefaultSharedPreferences(caller).edit().putBoolean("custom_ring_selected", true).apply();
        // The call screen loads the caller photo from the stored preferences.
        Call_Now_Android_Oreo_Pie call = Robolectric.buildActivity(Call_Now_Android_Oreo_Pie.class).setup().get();
        Waits.until(() -> shows(call.image_of_caller, Color.BLUE));
        // Rejecting the call logs it together with the photo path.
        call.cancel_call.performClick();
        Schedule_History_Act history = Robolectric.buildActivity(Schedule_History_Act.class).setup().get();
        ImageView row = Views.layout(history.recycler_view).getChildAt(0).findViewById(R.id.image_of_caller);
        // The newest history row shows the blue photo.
        Waits.until(() -> shows(row, Color.BLUE));
    }
}
