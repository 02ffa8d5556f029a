// Stand-in for Android Image Cropper's CropImageActivity (not served): picks an image through
// ACTION_GET_CONTENT, keeps its largest centred part of the asked aspect ratio, scales that up to the
// least size asked, and answers with the JPEG's Uri (or result code 204 and the error).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_URI, crop(data.getData())));
            } catch (IOException e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
            }
        }
        finish();
    }

    private Uri crop(Uri source) throws IOException {
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("Not an image: " + source);
        }
        int[] ratio = getIntent().getIntArrayExtra(CropImage.EXTRA_ASPECT_RATIO);
        int[] min = getIntent().getIntArrayExtra(CropImage.EXTRA_MIN_SIZE);
        int width = image.getWidth();
        int height = image.getHeight();
        if (ratio != null) {
            // Android Image Cropper lets the user move and size the crop window, but this stub
            // always takes the largest centred window of the ratio; for example, a 4000×3000 image
            // at 1:1 gives 3000×3000 starting at x 500, y 0.
            width = Math.min(width, height * ratio[0] / ratio[1]);
            height = width * ratio[1] / ratio[0];
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        float scale = min == null ? 1 : Math.max(1, Math.max((float) min[0] / width, (float) min[1] / height));
        cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
