package mirodor.camera.pixel.collagetemplate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import mirodor.camera.pixel.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Template editor resources and photo loading.
 */
public class Utils {

    /**
     * Background pattern categories: raw resources stored encrypted, read through
     * mirodor.camera.pixel.Utils.Encrypt_drawble.
     */
    public static int[][] patternResIdList2 = {
            {R.raw.bg_pattern_1_1, R.raw.bg_pattern_1_2},
            {R.raw.bg_pattern_2_1, R.raw.bg_pattern_2_2}
    };

    /**
     * The background menu: template background, blur, colour picker, then one icon per pattern
     * category of patternResIdList2.
     */
    public static int[] patternResIdList3 = {
            R.drawable.ic_bg_template,
            R.drawable.ic_bg_blur,
            R.drawable.ic_bg_color,
            R.drawable.ic_bg_pattern_1,
            R.drawable.ic_bg_pattern_2
    };

    /**
     * Decodes the picked photo id (a file path or a content uri), sampled down so its longer side
     * is at most maxSize, and turned by rotation degrees. Returns null when it cannot be read.
     */
    public static Bitmap getScaledBitmapFromId(Context context, String id, int rotation, int maxSize, boolean isScrapBook) {
        if (id == null) {
            return null;
        }
        if (!id.startsWith("content:") && !id.startsWith("file:")) {
            return rotate(decodeFile(id, maxSize, isScrapBook), rotation);
        }
        Uri uri = Uri.parse(id);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return rotate(BitmapFactory.decodeStream(in, null, options), rotation);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Decodes the file at path sampled down so its longer side is at most maxSize; null when it
     * cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int maxSize, boolean isScrapBook) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(int width, int height, int maxSize) {
        int sample = 1;
        while (maxSize > 0 && Math.max(width, height) / sample > maxSize) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap rotate(Bitmap bitmap, int rotation) {
        if (bitmap == null || rotation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
