/*
 * Static bitmap helpers for the editor, and the class holds no mutable state. The main job is
 * loading an image scaled to a screen-based size and turned by its EXIF rotation, with a full-size
 * MediaStore decode as the fallback. That load runs getResampleImageBitmap, then resampleImage,
 * which uses getClosestResampleSize for a cheap subsampled decode and getResampling for the exact
 * final scale. The rest fit, center-crop and mask bitmaps, convert dp and px, and query memory.
 */
package mirodor.camera.pixel.editor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {
    public static final String DRAWABLE_PREFIX = "drawable://";
    public static final String ASSET_PREFIX = "assets://";
    /**
     * Floor in pixels for the shorter image side in calculateOutputScaleFactor.
     */
    private static final float MIN_OUTPUT_IMAGE_SIZE = 640;

    /**
     * Builds a center-crop matrix: it moves the image center onto the view center, then scales
     * around that point by the larger of the two size ratios, so the image covers the view and
     * overflows on one axis. Example: a 1080x1920 view and a 540x540 image give a translation of
     * (270, 690) and a scale of max(2, 3.56), so the image is drawn 1920x1920 and cropped at the
     * sides.
     */
    public static Matrix createMatrixToDrawImageInCenterView(float width, float height, float _intrinsicWidth, float _intrinsicHeight)
    {
        float scale;
        {
            float scaleX = width / _intrinsicWidth;
            float scaleY = height / _intrinsicHeight;
            scale = Math.max(scaleX, scaleY);
        }
        Matrix matrix = new Matrix();
        //to center the image
        {
            float redundantXSpace = width - _intrinsicWidth;
            float redundantYSpace = height - _intrinsicHeight;
            float dx = redundantXSpace / ((float) 2);
            float dy = redundantYSpace / ((float) 2);
            matrix.postTranslate(dx, dy);
        }
        matrix.postScale(scale, scale, width / 2, height / 2);
        return matrix;
    }

    /**
     * Fits the image into maxWidth x maxHeight and keeps its aspect ratio. A landscape or square
     * image first takes the full width and a portrait one the full height, and the other side
     * shrinks if it still overflows. Smaller images are enlarged. Integer division truncates:
     * 4000x3000 into 1000x500 gives a height of 750, which is over 500, so the result is 666x500.
     */
    public static Bitmap getBitmapResize(Context ctx, Bitmap image, int maxWidth, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (width >= height) {
            height = (height * maxWidth) / width;
            width = maxWidth;
            if (height > maxHeight) {
                width = (width * maxHeight) / height;
                height = maxHeight;
            }
        } else {
            width = (width * maxHeight) / height;
            height = maxHeight;
            if (width > maxWidth) {
                height = (height * maxWidth) / width;
                width = maxWidth;
            }
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
    /**
     * resampleImage reads the string as a file path, but the full-size MediaStore fallback, which
     * runs on any exception, parses it as a Uri. Returns null if both fail.
     */
    public static Bitmap getResampleImageBitmap(String imageUri,Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Target for the longer side. Example: a 1080x1920 screen at density 3 gives max(1080,
            // 1920 - 330) = 1590.
            int requiredSize = Math.max(width,height-ImageUtils.dpToPx(context,110));

            Bitmap orignalImageBitmap = resampleImage(imageUri, requiredSize);

            return orignalImageBitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            Bitmap bitMap;
            try {
                bitMap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(imageUri));
                return bitMap;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Resolves the Uri to a file path first. The fallback decodes the original Uri.
     */
    public static   Bitmap getResampleImageBitmap(Uri imageUri, Context context)
    {
        // Resolved outside the try because getRealPathFromURI catches its own exceptions and falls
        // back to the Uri's string or path.
        String imagePath = ImageUtils.getRealPathFromURI(imageUri, context);
        try
        {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            int requiredSize = Math.max(width,height-ImageUtils.dpToPx(context,110));

            Bitmap orignalImageBitmap= ImageUtils.resampleImage(imagePath,
                    requiredSize);
            return orignalImageBitmap;

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Bitmap bitMap;
            try {
                bitMap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                return bitMap;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }



    /**
     * Two-pass decode: a bounds-only pass reads the size, a second pass subsamples by an integer
     * factor, and one createBitmap call then applies the exact downscale to maxDim plus any EXIF
     * rotation. A null decode makes bmp.getWidth throw, and both getResampleImageBitmap overloads
     * catch that.
     */
    public static Bitmap resampleImage(String imagePath, int maxDim) throws Exception {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder may round inSampleSize down to a power of two, so the decoded bitmap can
        // still exceed maxDim. The matrix below corrects that.
        options.inSampleSize = getClosestResampleSize(bmpFactoryOptions.outWidth, bmpFactoryOptions.outHeight, maxDim);

        Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);

        Matrix m = new Matrix();

        if (bmp.getWidth() > maxDim || bmp.getHeight() > maxDim) {
            BitmapFactory.Options resampledBitmapInfos = getResampling(bmp.getWidth(), bmp.getHeight(), maxDim);
            float sx = resampledBitmapInfos.outWidth / (float) bmp.getWidth();
            float sy = resampledBitmapInfos.outHeight / (float) bmp.getHeight();
            m.postScale(sx, sy);
        }
        Integer sdkVersion = new Integer(Build.VERSION.SDK);
        // Build.VERSION.SDK is the API level as a string, and rotation is read only above level 4.
        if (sdkVersion.intValue() > 4) {
            int rotation = ExifUtils.getExifRotation(imagePath);
            if (rotation != 0) {
                m.postRotate(rotation);
            }

        }

        // Rotation is applied after scaling, and a quarter turn swaps width and height in the
        // result.
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
    }

    /**
     * Only outWidth and outHeight are filled: the size that makes the longer side exactly max,
     * with each side rounded to the nearest pixel. Example: 3000x4000 with max 1590 gives a scale
     * of 0.3975, so 1193x1590.
     */
    public static BitmapFactory.Options getResampling(int cx, int cy, int max) {
        BitmapFactory.Options resizedOptions = new BitmapFactory.Options();
        float scaleVal;
        if (cy > cx) {
            scaleVal = max;
            scaleVal = scaleVal / cy;
        } else {
            scaleVal = max;
            scaleVal = scaleVal / cx;
        }
        int newX = (int) (cx * scaleVal + 0.5f);
        int newY = (int) (cy * scaleVal + 0.5f);
        resizedOptions.outWidth = newX;
        resizedOptions.outHeight = newY;
        return resizedOptions;
    }

    /**
     * Finds the largest n with n * maxDim no greater than the longer side, with a minimum of 1.
     * Example: for 4000 and 1590 the loop stops at n = 3 (4770 > 4000), steps back and returns 2.
     * A longer side below maxDim stops at 1, steps back to 0 and returns 1.
     */
    public static int getClosestResampleSize(int cx, int cy, int maxDim) {

        int max = Math.max(cx, cy);

        int resample = 1;

        for (resample = 1; resample < Integer.MAX_VALUE; resample++) {

            if (resample * maxDim > max) {
                resample--;
                break;
            }
        }

        if (resample > 0) {
            return resample;
        }
        return 1;
    }

    public static BitmapFactory.Options getBitmapDims(String imagePath) throws Exception {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);

        return bmpFactoryOptions;
    }

    /**
     * Starts from the Uri's string form. A null cursor gives the Uri's path; otherwise the DATA
     * column of the first row is used. Any exception keeps the last value assigned, and an opened
     * cursor is always closed.
     */
    public static String getRealPathFromURI(Uri contentUri, Context context) {
        String result = contentUri.toString();
        try {
            Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                result = contentUri.getPath();
            } else {
                try {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    String path = cursor.getString(idx);
                    result = path;
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the system display density rather than the context's, and truncates: 110dp at density
     * 2.625 is 288.75, returned as 288.
     */
    public static int dpToPx(Context context, int dp) {

        Resources r = context.getResources();
        int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        return px;
    }

    /**
     * Computes px * 160 / densityDpi as a float, so 300px at 480dpi is 100dp.
     */
    public static float pxToDp(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dp = px / (displayMetrics.densityDpi / 160f);
        return dp;
    }


    /**
     * Cuts a centered dstWidth x dstHeight region. A null source gives null, and a source smaller
     * on both sides is returned itself.
     */
    public static Bitmap cropCenterBitmap(Bitmap srcBmp, int dstWidth, int dstHeight) {


        if(srcBmp == null)
        {
            return null;
        }

        int w = srcBmp.getWidth();
        int h = srcBmp.getHeight();
        if (w < dstWidth && h < dstHeight) {
            return srcBmp;
        }

        // An axis shorter than the target keeps offset 0 and its full length, so 1000x500 cropped
        // to 800x800 starts at (100, 0) with size 800x500.
        int cropX = w >= dstWidth ? (w - dstWidth)/2 : 0;
        int cropY = h >= dstHeight ? (h - dstHeight)/2 : 0;

        //protect overflow
        int cropWidht = dstWidth > w ? w : dstWidth;
        int cropHeight = dstHeight > h ? h : dstHeight;


        Bitmap mutableBitmap = Bitmap.createBitmap(srcBmp, cropX, cropY , cropWidht, cropHeight);


        return mutableBitmap;
    }

    /**
     * Unlike dpToPx, this pair uses the context's density and keeps the fraction.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns null if the asset cannot be opened or read, or if decodeStream cannot decode it.
     */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            Log.e("","");
        }

        return bitmap;
    }


    /**
     * Calculate ratio bettween image size and view size
     */
    public static float calculateOutputScaleFactor(int imageWidth, int imageHeight) {
        int outputWidth = imageWidth;
        int outputHeight = imageHeight;

        final float minOutputImageSize = MIN_OUTPUT_IMAGE_SIZE;

        //calculate scale ratio, it must be >= 1.0, scale to minimum 640 pixels
        float ratio = Math.min(outputWidth, outputHeight) / minOutputImageSize;
        // Example: 320x480 gives 0.5, inverted to 2. A short side of 640 or more, or of 0, gives
        // 1.
        if (ratio < 1 && ratio > 0) ratio = 1 / ratio;
        else ratio = 1;

        //logg output image source and ratio
        Log.d("ImageUtils", "calculateOutputScaleFactor, viewWidth=" + imageWidth + ", viewHeight=" + imageHeight + ", ratio=" + ratio);

        return ratio;
    }


    //check memory
    public static class MemoryInfo {
      public long availMem = 0;
      public long totalMem = 0;
    }

    /**
     * Returns in bytes the available and total RAM in the system.
     */
    public static MemoryInfo getMemoryInfo(Context context)
    {
        // From Jelly Bean on, total RAM comes from ActivityManager. Earlier versions parse the
        // first line of /proc/meminfo, take its last number as kilobytes and multiply it by 1024.
        // Any read or parse failure leaves totalMem at 0.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo info = new MemoryInfo();

        ActivityManager.MemoryInfo src = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(src);
        info.availMem = src.availMem;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            info.totalMem = src.totalMem;
        } else {
            String meminfo = "";
            try 
            {
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");

                String load = reader.readLine();
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = p.matcher(load);
                meminfo = "";
                while (m.find())
                {
                    meminfo = m.group(1);
                }
                reader.close();
                //bytes
                info.totalMem = (long)Double.parseDouble(meminfo)*1024L;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        Log.d("ImageUtils", "getMemoryInfo, availMem=" + info.availMem + ", totalMem=" + info.totalMem);

        return info;
    }

    /**
     * Scales both bitmaps to width x height, draws the background, then draws the mask with
     * DST_IN. That keeps the background only where the mask has alpha, weighted by that alpha, in
     * a new ARGB_8888 bitmap.
     */
    public static Bitmap getMask(Context context, Bitmap background, Bitmap mask, int width, int height) {
        background = Bitmap.createScaledBitmap(background, width, height, true);
        mask = Bitmap.createScaledBitmap(mask, width, height, true);

        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        mCanvas.drawBitmap(background, 0, 0, null);
        mCanvas.drawBitmap(mask, 0, 0, paint);

        paint.setXfermode(null);
        return result;
    }
}
