// Stand-in for uCrop's crop screen (not served here): crops the largest centred region of the requested aspect ratio, no editing UI.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {

    /**
     * Writes the crop to the output Uri as PNG and finishes with RESULT_OK and the output Uri, or
     * with 96 and the Throwable, as uCrop does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra("com.yalantis.ucrop.InputUri"))) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode the image");
            }
            float ratio = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 1F)
                    / intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 1F);
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.min(source.getHeight(), Math.round(width / ratio));
            Bitmap cropped = Bitmap.createBitmap(source,
                    (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                // Always PNG at full quality here; real uCrop writes JPEG at quality 90 unless its
                // options say otherwise.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Only the output Uri is returned; real uCrop also returns the aspect ratio, size and
            // offsets of the crop.
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", outputUri));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
