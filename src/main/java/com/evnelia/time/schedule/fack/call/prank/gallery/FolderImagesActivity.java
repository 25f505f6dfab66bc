package com.evnelia.time.schedule.fack.call.prank.gallery;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.time.schedule.fack.call.prank.R;

import java.util.ArrayList;

import app.list.ImageListAdapter;

import app.ads.AdManager;

import decorations.GridSpacingDecoration;

import model.ImageItem;

import utils.ActivityUtils;

/**
 * Shows the images of one MediaStore bucket, chosen by the "bucketId" extra and titled with
 * "folderName", newest first in a three-column grid. When a crop finishes it hands the cropped
 * image back to its caller.
 */
public class FolderImagesActivity extends AppCompatActivity implements ImageListAdapter.ImageItemListener, View.OnClickListener {

    /** Current instance */
    public FolderImagesActivity activity;
    /** Views */
    public TextView titleText;
    public ProgressBar progressBar;
    public ImageView backButton;
    public TextView noImageText;
    /** Recycler View */
    public RecyclerView recyclerView;
    /** Recycler View Adapter */
    public ImageListAdapter adapter;

    /** Images List */
    public ArrayList<ImageItem> images = new ArrayList<>();
    /** Selected Folder's name */
    public String folderName;
    /** Selected Folder's bucket Id */
    public String bucketId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivityUtils.prepareWindow(this);
        setContentView(R.layout.activity_folder_images);
        activity = this;
        /** Setting ToolBar */
        Toolbar toolbar = findViewById(R.id.topBar);
        ActivityUtils.setupToolbar(toolbar);

        /** Getting views */
        recyclerView = findViewById(R.id.rcvImages);
        progressBar = findViewById(R.id.progress);
        backButton = findViewById(R.id.ivBack);
        noImageText = findViewById(R.id.tvNoImage);
        titleText = findViewById(R.id.tvTitle);
        LinearLayout bannerLayout = findViewById(R.id.banner_container);

        // Show Banner Ad
        AdManager.showNativeAdIn(bannerLayout, this);
        /** Initialization of values */
        init();
        /** Setting click listeners */
        backButton.setOnClickListener(this);
    }

    /**
     * Method used to initialize views and variables
     */
    public final void init() {
        folderName = getIntent().getStringExtra("folderName");  //Get folder name
        bucketId = getIntent().getStringExtra("bucketId");      //Get folder bucket id

        /** Setting folder's name to UI */
        titleText.setText(folderName);

        /** Setting up recyclerView */
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3));
        adapter = new ImageListAdapter(activity, images, this);
        recyclerView.setAdapter(adapter);

        /** Loading folder's images */
        new LoadImagesTask().execute();
    }

    /**
     * Activity result. It's useful for getting result from different activity started through {@link Intent}
     *
     * @param requestCode  Code of request. i.e, For what you are calling
     * @param resultCode   Result code, i.e, Result of the activity you called
     * @param data         Data, i.e, Data returned from called activity
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Result of the crop screen
            if (requestCode == 444) {
                // uCrop returns its output under this key. It is passed back to the caller as a
                // string under "image".
                final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    Intent intent = new Intent();
                    intent.putExtra("image", String.valueOf(resultUri));

                    setResult(RESULT_OK, intent);
                    // setResult comes before leaving so the caller receives the crop result, and
                    // going back also plays the slide-out animation.
                    onBackPressed();
                } else {
                    Toast.makeText(activity, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == 96) {
            // Crop screen reported an error
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                Toast.makeText(activity, cropError.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition must be set right after finishing so it applies to this exit.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.ivBack) {
            onBackPressed();
        }
    }



    /**
     * Loads the selected folder's images.
     */
    public final class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        /**
         * On Pre Execute
         */
        @Override
        public final void onPreExecute() {
            /** Setting progress bar visible and images array clear */
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            images.clear();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // The list is replaced rather than filled in place. The adapter keeps the list it was
            // built with, so results reach the screen only when onPostExecute copies them into
            // adapter.images on the main thread.
            images = new ArrayList<>();

            Uri allImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
            String selection = MediaStore.Images.Media.BUCKET_ID + " = ? ";
            // Only the selected folder's bucket id matches. A null bucketId becomes the text "null".
            String[] selectionArg = new String[] { String.valueOf(bucketId) };
            // DESC puts the most recently modified image first in the grid.
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

            Cursor cursor = getContentResolver().query(allImagesUri, projection, selection, selectionArg, sortOrder);

            // An empty result makes moveToFirst return false, and the first getString then throws.
            // A null cursor also throws. Both end in the catch, images stays empty, and
            // onPostExecute shows the no-image text. The finally block closes the cursor either way.
            try {
                cursor.moveToFirst();
                do{

                    ImageItem imageItem = new ImageItem();

                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));

                    /** Setting image path */
                    imageItem.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));

                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    /** Setting image uri */
                    imageItem.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                    images.add(imageItem);

                } while (cursor.moveToNext());

                ArrayList<ImageItem> reSampleList = new ArrayList<>();

                for(int i = images.size() - 1; i > -1; i--) {
                    reSampleList.add(images.get(i));
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }




            return null;
        }
        /**
         * On Post Execute
         */
        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (images.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noImageText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noImageText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                /** Setting samples to recycler view adapter */
                adapter.images = new ArrayList<>();
                adapter.images.addAll(images);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
