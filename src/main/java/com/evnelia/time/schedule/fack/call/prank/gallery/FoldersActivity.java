/*
 * Lists every folder that holds images on external storage as a two-column grid. LoadFoldersTask
 * reads all images from MediaStore, newest modified first, on a background thread and groups them
 * into FolderItem entries by the folder path it derives from each image's path and folder name,
 * counting the images in each. onPostExecute then copies the finished list into the adapter and
 * switches between the grid and the no-folders text. When an activity started through
 * folderImagesLauncher returns OK, its result data is passed back to this activity's caller and
 * this screen closes.
 */
package com.evnelia.time.schedule.fack.call.prank.gallery;

import model.FolderItem;

import android.app.Activity;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import decorations.GridSpacingDecoration;

import com.evnelia.time.schedule.fack.call.prank.R;

import java.util.ArrayList;
import java.util.Objects;

import utils.ActivityUtils;

import app.list.FolderListAdapter;

public class FoldersActivity extends AppCompatActivity implements FolderListAdapter.FolderItemListener, View.OnClickListener {

    /** Current instance */
    public FoldersActivity activity;
    /** Views */
    public TextView noFoldersText;
    public ImageView backButton;
    public RecyclerView foldersList;
    public ProgressBar progressBar;
    public FolderListAdapter adapter;

    /** Folder's list */
    public ArrayList<FolderItem> folders = new ArrayList<>();

    /** For what Folders need */
    public String forWhat;

    /**
     * Index of the first folder in the folders list, read in the duplicate-folder branch of the
     * scan.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered as a field initializer so registration happens at construction, before the
     * activity reaches the started state, as the Activity Result API requires.
     */
    public ActivityResultLauncher<Intent> folderImagesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // An OK result without data throws NullPointerException here instead of
                    // passing a null intent back.
                    Objects.requireNonNull(result.getData());
                    setResult(Activity.RESULT_OK, result.getData());
                    finish();
                }
            }
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons so they stay visible on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivityUtils.prepareWindow(this);
        setContentView(R.layout.activity_folders);
        activity = this;

        /** Setting ToolBar */
        Toolbar toolbar = findViewById(R.id.topBar);
        ActivityUtils.setupToolbar(toolbar);

        /** Getting views from XML */
        TextView titleText = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.ivBack);
        noFoldersText = findViewById(R.id.tvNoImage);
        foldersList = findViewById(R.id.rcvFolders);
        progressBar = findViewById(R.id.progress);
        /** Getting Banner layout*/
        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        // Show banner ad.
        AdManager.showNativeAdIn(bannerLayout, this);
        /** Initialization of views */
        init();
        /** Setting click listeners */
        backButton.setOnClickListener(this);
    }

    /**
     * Method used to initialize views and variables
     */
    public final void init() {
        // Null when the starting intent carries no "forWhat" extra.
        forWhat = getIntent().getStringExtra("forWhat");

        /** Setting folders list layout manager */
        foldersList.setLayoutManager(new GridLayoutManager(activity,2));

        foldersList.addItemDecoration(new GridSpacingDecoration(2));

        // Tells the RecyclerView that adapter changes never resize it, so it can skip relayout on
        // updates.
        foldersList.setHasFixedSize(true);

        // The adapter is given the current list object, but doInBackground replaces folders with a
        // new list, so results reach the adapter only through the copy made in onPostExecute.
        adapter = new FolderListAdapter(activity, folders, this);
        foldersList.setAdapter(adapter);
        new LoadFoldersTask().execute();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so the left-in and right-out animation applies to the finishing
        // transition.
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
     * Loading Folders Task.
     */
    public final class LoadFoldersTask extends AsyncTask<Void, Void, Void> {
        /**
         * On Pre Execute
         */
        @Override
        public final void onPreExecute() {
            /** Setting progress bar visible */
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner shows while the scan
            // is running.
            progressBar.setVisibility(View.VISIBLE);
            folders.clear();
        }

        @Override
        public final Void doInBackground(Void... params) {
            folders = new ArrayList<>();
            ArrayList<String> folderPaths = new ArrayList<>();

            String imagePath;

            Uri allImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID};
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

            // No selection, so every external image is read; the newest modified image of each
            // folder comes first, and that first image becomes the folder's cover.
            Cursor cursor = getContentResolver().query(allImagesUri, projection, null, null, sortOrder);

            // A null cursor, or an empty one whose moveToFirst returns false, makes the first
            // getString below throw; the catch swallows it, folders stays empty, and onPostExecute
            // shows the no-folders text.
            try {
                if (cursor != null) {
                    cursor.moveToFirst();
                }

                do {
                    // A fresh item is built for each row but kept only when the row opens a new
                    // folder.
                    FolderItem folderItem = new FolderItem();

                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));

                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                    // A null folder name is concatenated below as the text "null/".
                    String folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    /** Setting image path && Folder's file index */
                    imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    String folderIndex = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));

                    // Cuts the path at the last "folderName/" and re-appends it. For example,
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" with folder "Camera" gives
                    // "/storage/emulated/0/DCIM/Camera/". An image whose path lacks "folderName/"
                    // is skipped, and the scan goes on with the next row.
                    if (imagePath.lastIndexOf(folderName + "/") < 0) {
                        continue;
                    }
                    String folderPath = imagePath.substring(0, imagePath.lastIndexOf(folderName + "/")) + folderName + "/";

                    // The folderPaths check scans the whole list on each row, and it keeps each
                    // folder path in folders just once. For example, rows from Camera,
                    // Screenshots, Camera give two folders, Camera with two images and Screenshots
                    // with one, ordered by each folder's newest image.
                    if (!folderPaths.contains(folderPath)) {
                        // Builds the content URI of this first, newest image of the folder from
                        // its row id.
                        Uri imageUrl = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                        folderPaths.add(folderPath);

                        /** Setting folder's path, name, file index, cover image, no.of images */
                        folderItem.path = folderPath;
                        folderItem.name = folderName;
                        // The folder's MediaStore bucket id, taken from the same row.
                        folderItem.bucketId = folderIndex;
                        folderItem.coverUri = imageUrl;
                        if (folderItem.coverPath == null) {
                            folderItem.coverPath = imagePath;
                        }
                        // Counts this folder's first image, starting from the FolderItem's initial
                        // count.
                        folderItem.imageCount ++;

                        folders.add(folderItem);
                    } else {
                        // Because folderPaths holds each path once, at most one entry matches, and
                        // its count goes up by one for this image.
                        for (int i = 0; i < folders.size(); i++) {
                            if (folders.get(i).path.equals(folderPath)) {
                                FolderItem firstFolder  = folders.get(DEFAULT_VALUE);
                                if (firstFolder.coverPath == null) {
                                    firstFolder.coverPath = imagePath;
                                }
                                folders.get(i).imageCount ++;
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }catch(Exception e) {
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
            // An empty list means no images were found, the query failed, or every row was
            // skipped.
            if (folders.size() == 0) {
                progressBar.setVisibility(View.GONE);
                foldersList.setVisibility(View.GONE);
                noFoldersText.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                foldersList.setVisibility(View.VISIBLE);
                noFoldersText.setVisibility(View.GONE);

                /** Setting samples to recycler view adapter */
                adapter.folders = new ArrayList<>();
                adapter.folders.addAll(folders);
                // Redraws the whole grid, since the list was replaced rather than changed item by
                // item.
                adapter.notifyDataSetChanged();
            }
        }
    }


}
