// Stand-in for the old API of Android Image Cropper (com.canhub.cropper; the served versions no longer have it).
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen: shows the source image (or first asks for one) with a crop window of the asked
 * ratio; "Crop" writes the window's part as a JPEG in the cache and returns its Uri, "Cancel"
 * returns nothing. A source that can't be read returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE = 200;
    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropImageView = new CropImageView(this);
        // Only Cancel and Crop are offered here, while the library's crop screen also has rotate
        // and flip actions.
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        LinearLayout bar = new LinearLayout(this);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            load(source);
        } else if (savedInstanceState == null) {
            // With no source this stub opens only a content picker, unlike the library, whose
            // picker also offers the camera.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                load(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void load(Uri source) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The crop is cut from this sampled bitmap, so a source over 2048 px on a side comes
            // back at the reduced size, whereas the library crops from the full-size image.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("Not an image: " + source);
            }
            Intent intent = getIntent();
            String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
            cropImageView.setImage(bitmap, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                    intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0),
                    guidelines == null ? null : CropImageView.Guidelines.valueOf(guidelines));
        } catch (IOException | SecurityException e) {
            finishWithError(e);
        }
    }

    private void crop() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out)));
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception e) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        finish();
    }
}
