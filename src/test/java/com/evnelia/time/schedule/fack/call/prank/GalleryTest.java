package com.evnelia.time.schedule.fack.call.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.time.schedule.fack.call.prank.gallery.FolderImagesActivity;
import com.evnelia.time.schedule.fack.call.prank.gallery.FoldersActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yalantis.ucrop.UCropActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: MediaStore images grouped into folder tiles (newest image as cover), one folder's images,
 * and the crop result handed back through both gallery screens. Robolectric serves no MediaStore,
 * so a small SQLite-backed provider answers for authority "media".
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_display_name TEXT, bucket_id TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
        Robolectric.setupContentProvider(Media.class, "media");
    }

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
        image("/storage/emulated/0/Pictures/", "Screenshots", "1028075469", "shot.png", 200);

        FoldersActivity folders = Robolectric.buildActivity(FoldersActivity.class,
                new Intent().putExtra("forWhat", "caller")).setup().get();
        Waits.until(() -> folders.adapter.getItemCount() == 2);
        assertEquals(newest, folders.adapter.folders.get(0).coverUri);
        RecyclerView grid = Views.layout(folders.foldersList);
        assertEquals("Camera", Views.text(grid.getChildAt(0), R.id.tvFolderName));
        assertEquals("2 photos", Views.text(grid.getChildAt(0), R.id.tvImage));
        assertEquals("Screenshots", Views.text(grid.getChildAt(1), R.id.tvFolderName));
        assertEquals("1 photos", Views.text(grid.getChildAt(1), R.id.tvImage));

        grid.getChildAt(0).performClick();
        Intent open = shadowOf(folders).getNextStartedActivityForResult().intent;
        FolderImagesActivity images = Robolectric.buildActivity(FolderImagesActivity.class, open).setup().get();
        Waits.until(() -> images.adapter.getItemCount() == 2);
        assertEquals("Camera", images.titleText.getText().toString());
        assertEquals(newest, images.adapter.images.get(0).uri);

        Views.layout(images.recyclerView).getChildAt(0).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(images).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(444, crop.requestCode);
        assertEquals(newest, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));

        shadowOf(images).receiveResult(crop.intent, 96, new Intent().putExtra("com.yalantis.ucrop.Error", new Throwable("Cannot decode the image")));
        assertEquals("Cannot decode the image", ShadowToast.getTextOfLatestToast());
        assertFalse(images.isFinishing());

        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadowOf(images).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        assertTrue(images.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        assertEquals(output.toString(), shadowOf(images).getResultIntent().getStringExtra("image"));

        shadowOf(folders).receiveResult(open, Activity.RESULT_OK, shadowOf(images).getResultIntent());
        assertTrue(folders.isFinishing());
        assertEquals(output.toString(), shadowOf(folders).getResultIntent().getStringExtra("image"));
    }
}
