/*
 * Describes one selectable background as two asset path strings, a thumbnail and a full image,
 * plus a pro lock flag. It can also decode any asset path into a Bitmap. getBitmapFromAsset reads
 * its path from the argument, not from the ivBackground field, so the caller chooses which path to
 * decode.
 */
package mirodor.camera.pixel.editor.neon.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class NeonBackground {
    String ivBackground;
    String thumb;
    private boolean isPro;
    /**
     * The thumbnail path comes first in the argument list, although the fields are declared the
     * other way round.
     */
    public NeonBackground(String thumb,String ivBackground, boolean isPro) {
        this.ivBackground = ivBackground;
        this.thumb = thumb;
        this.isPro = isPro;
    }

    /**
     *
     * @return
     * Checking image lock or unlock
     */

    public boolean isPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    /**
     *
     * @return Image background
     */
    public String getIvBackground() {
        return ivBackground;
    }

    public void setIvBackground(String ivBackground) {
        this.ivBackground = ivBackground;
    }

    public Bitmap getBitmapFromAsset(Context context,String ivBackground) {
        // A null path returns null before the AssetManager is touched.
        if(ivBackground == null){
            return null;
        }
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(ivBackground);
            try {
                bitmap = BitmapFactory.decodeStream(istr);
            } finally {
                // Closing in finally releases the stream even if decoding throws. An IOException
                // from close reaches the outer catch, which returns null even when a bitmap was
                // already decoded.
                istr.close();
            }
        } catch (IOException e) {
            // A missing or unopenable asset yields null instead of an exception.
            return null;
        }
        return bitmap;
    }
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
