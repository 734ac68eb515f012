package mirodor.camera.pixel.editor.drip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * One drip or background choice: the asset drawn (ivImage), an optional thumbnail (maskImage), an
 * optional overlay drawn over the cut-out, and whether it is locked behind a reward.
 */
public class Driptem {
    private String ivImage;
    private String maskImage;
    private String overlayImage;
    private boolean isPro;

    public Driptem(String ivImage, String maskImage, String overlayImage, boolean isPro) {
        this.ivImage = ivImage;
        this.maskImage = maskImage;
        this.overlayImage = overlayImage;
        this.isPro = isPro;
    }

    public Driptem(String ivImage, boolean isPro) {
        this(ivImage, null, null, isPro);
    }

    public String getIvImage() {
        return ivImage;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public String getOverlayImage() {
        return overlayImage;
    }

    public boolean isPro() {
        return isPro;
    }

    /** Returns null for a null path or an asset that can't be opened or decoded. */
    public Bitmap getBitmapFromAsset(Context context, String assetPath) {
        if (assetPath == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
