/*
 * Click handler for an image row that opens UCropActivity to crop the image to a square. It takes
 * the image URI as input and a new PNG file in the cache directory as output. It passes both, with
 * a 1:1 aspect ratio, as intent extras and starts the crop for a result. The adapter's listener
 * must be a FolderImagesActivity.
 */
package app.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.evnelia.time.schedule.fack.call.prank.gallery.FolderImagesActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.Objects;

import model.ImageItem;

public final class ImageCropClickListener implements View.OnClickListener {
    public final ImageListAdapter owner;
    public final ImageItem image;
    public ImageCropClickListener(ImageListAdapter owner, int position, ImageItem image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        ImageListAdapter.ImageItemListener listener = owner.listener;

        // A listener of any other type throws ClassCastException; a null one passes the cast and
        // is caught by requireNonNull.
        FolderImagesActivity activity = (FolderImagesActivity) listener;
        Objects.requireNonNull(activity);
        Objects.requireNonNull(image);
        Uri sourceUri = image.uri;
        // Each crop is written to its own temp file in the cache dir, so a new pick never shows an
        // earlier one cached under the same path
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), "temp" + System.currentTimeMillis() + ".png"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The crop screen reads its input URI, output URI and aspect ratio from these
        // library-defined keys.
        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        // X and Y both set to 1.0 fix the crop frame to a square.
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
        ComponentActivity host = activity.activity;
        intent.setClass(host, UCropActivity.class);
        intent.putExtras(bundle);
        // Started from host, so the crop result is delivered to host with request code 444.
        host.startActivityForResult(intent, 444);
    }
}
