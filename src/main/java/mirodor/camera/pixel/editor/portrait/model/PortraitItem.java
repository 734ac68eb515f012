/*
 * Holds one portrait entry, an image path string and a pro flag, plus a helper that decodes a
 * bitmap from the app's assets.
 */
package mirodor.camera.pixel.editor.portrait.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class PortraitItem {
    String ivImage;
    private boolean isPro;

    public PortraitItem(String ivImage, boolean isPro) {
        this.ivImage = ivImage;
        this.isPro = isPro;
    }

    public boolean isPro() {
        return this.isPro;
    }

    public void setPro(boolean isPro) {
        this.isPro = isPro;
    }

    public String getIvImage() {
        return this.ivImage;
    }

    public void setIvImage(String ivImage) {
        this.ivImage = ivImage;
    }

    /**
     * Returns null for a null path, for an asset that cannot be opened, or when BitmapFactory
     * cannot decode the data; try-with-resources closes the stream on every path. It reads the
     * assetPath argument, not ivImage.
     */
    public Bitmap getBitmapFromAsset(Context context, String assetPath) {
        if (assetPath == null) {
            return null;
        }
        try (InputStream inputStream = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            return null;
        }
    }
}
