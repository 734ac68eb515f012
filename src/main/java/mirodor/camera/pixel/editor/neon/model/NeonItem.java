/*
 * Represents one neon effect as asset paths for its front, back and icon images. Front and back
 * are decoded lazily and cached in public fields, so later calls reuse them; the icon is decoded
 * anew on every call. Three constructors cover the pro-flagged normal neon, the background/none
 * variant, and that variant with a color palette. getColorByProgress maps a 0 to SEEKBAR_WIDTH_MAX
 * slider value onto the palette. getBackFrontBitmap hands both images to its callback on the
 * calling thread before it returns.
 */
package mirodor.camera.pixel.editor.neon.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import mirodor.camera.pixel.editor.neon.OnTaskBackFrontDownloadComplete;

import java.io.IOException;
import java.io.InputStream;

public class NeonItem {
    /**
     * Upper end of the slider range used to bucket colors. It is static and not final, so changing
     * it changes the bucketing for every item.
     */
    public static int SEEKBAR_WIDTH_MAX = 100;
    public Bitmap back = null;
    public String backFilePath = null;
    public Bitmap front = null;
    public String frontFilePath = null;
    public String iconFilePath = null;
    /**
     * Stays null unless the palette constructor is used; getColorByProgress then returns null.
     */
    private String[] colors = null;
    private boolean isBackground = false;
    private boolean isNone = false;
    private boolean isSticker = false;
    private boolean isPro;
    /**
     * Normal neon case, that contains the front and back neon files
     */
    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath, boolean isPro) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
        this.isPro = isPro;
    }

    /**
     * isBrush is stored as isBackground. isPro stays false in this constructor and the next one
     * unless setPro is called.
     */
    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath, boolean isBrush, boolean isNone) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
        this.isBackground = isBrush;
        this.isNone = isNone;
    }

    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath, boolean isBrush, boolean isNone, String[] colors) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
        this.isBackground = isBrush;
        this.isNone = isNone;
        this.colors = colors;
    }

    public boolean isSticker() {
        return isSticker;
    }

    public void setSticker(boolean sticker) {
        isSticker = sticker;
    }

    public String getColorByProgress(int progress) {
        if (colors == null) {
            return null;
        } else {
            // Bucket width is an integer division. With 3 colors it is 100 / 3 = 33, so progress
            // 70 gives 70 / 33 = 2, the third color.
            int index = (int) (progress / (SEEKBAR_WIDTH_MAX / colors.length));
            Log.d("indexindexindeP=", progress + "");
            Log.d("indexindexindex=", index + "");
            try {
                // Progress at the top of the range overshoots, for example 100 / 33 = 3 with 3
                // colors, so the index is clamped to the last color.
                return colors[index >= colors.length ? colors.length - 1 : index];
            } catch (Exception e) {
                // A negative progress gives a negative index, and the resulting out-of-bounds
                // exception lands here, returning the last color.
                return colors[colors.length - 1];
            }
        }
    }

    public boolean isPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public String[] getColors() {
        return colors;
    }

    public boolean isNone() {
        return isNone;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public Bitmap getFrontBitmap(Context context) {
        if (frontFilePath == null) {

                return null;

        }
        // Decoded once and then served from the cached front field.
        if (front == null) {
            front = getBitmapFromAsset(context, frontFilePath);
        }
        return front;
    }

    public void getBackFrontBitmap(Context context, OnTaskBackFrontDownloadComplete onTaskBackFrontDownloadComplete) {

        // Once back is cached, the callback gets the cached pair directly, without another attempt
        // to load front.
        if (back != null) {
            onTaskBackFrontDownloadComplete.onTaskCompleted(back, front);
            return;
        }

        if (back == null) {
            back = getBitmapFromAsset(context, backFilePath);
        }
        if (front == null) {
            front = getBitmapFromAsset(context, frontFilePath);
        }
        // Either bitmap can be null if its path is null or its asset cannot be opened or decoded.
        onTaskBackFrontDownloadComplete.onTaskCompleted(back, front);
    }

    /**
     * The icon is not cached, so each call decodes the asset again.
     */
    public Bitmap getIconBitmap(Context context) {
        return getBitmapFromAsset(context, iconFilePath);
    }

    private Bitmap getBitmapFromAsset(Context context, String strName) {

        if (strName == null) {
            return null;
        } else {
            AssetManager assetManager = context.getAssets();

            InputStream istr;
            Bitmap bitmap = null;
            try {
                istr = assetManager.open(strName);
                try {
                    bitmap = BitmapFactory.decodeStream(istr);
                } finally {
                    // A failed close is swallowed here, so a bitmap that was already decoded is
                    // still returned.
                    try {
                        istr.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException e) {
                // Opening failed, for example because no asset exists at that path, so no bitmap
                // is produced.
                return null;
            }
            return bitmap;
        }
    }
}
