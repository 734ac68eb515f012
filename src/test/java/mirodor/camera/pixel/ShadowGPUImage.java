package mirodor.camera.pixel;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Stand-in for GPUImage's GPU render (test side only; the app keeps the served GPUImage).
 * Robolectric has no EGL, so the offscreen render answers with an unfiltered copy of the picture.
 * The no-argument form reaches this one with the image given to setImage.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
