package mirodor.camera.pixel.collagetemplate.gpu.utils;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Builds the GPUImage filter of an effect type. Every type blends the photo with a second image
 * (the overlay texture, or for LOOKUP_AMATORKA the lookup table).
 */
public class GPUImageFilterTools {

    public enum FilterType {
        OVERLAY_EFFECT, MULTIPLY_EFFECT, SCREEN_EFFECT, LOOKUP_AMATORKA, SOFTLIGHT_EFFECT
    }

    /**
     * value is the effect strength; the blend types here have none, so it is not read.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type, float value, Bitmap bitmap) {
        GPUImageTwoInputFilter filter;
        switch (type) {
            case OVERLAY_EFFECT:
                filter = new GPUImageOverlayBlendFilter();
                break;
            case MULTIPLY_EFFECT:
                filter = new GPUImageMultiplyBlendFilter();
                break;
            case SCREEN_EFFECT:
                filter = new GPUImageScreenBlendFilter();
                break;
            case LOOKUP_AMATORKA:
                filter = new GPUImageLookupFilter();
                break;
            case SOFTLIGHT_EFFECT:
                filter = new GPUImageSoftLightBlendFilter();
                break;
            default:
                throw new IllegalStateException("No filter of type " + type);
        }
        if (bitmap != null) {
            filter.setBitmap(bitmap);
        }
        return filter;
    }
}
