/*
 * A linear chain whose texture is chosen by the caller. Contrast feeds edge detection with 1, 4
 * and 0.03f, then an exposure colour adjuster preset to contrast 1.3 and brightness -0.05, then a
 * texture overlay with strength 1, and finally a blur with 2 and 9 that is the terminal stage.
 * Unlike ExposureBlurChain, the blur runs last, so it also softens the overlay texture. The
 * parameter methods route fuzziness to the blur and the three colour keys to the exposure filter.
 */
package mirodor.camera.pixel.comic.fragments.p496b.stack;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ExposureBlurStack extends FilterGroup {

    ColorAdjustFilter exposure = new ColorAdjustFilter();
    BlurFilter blur;

    /**
     * textureResource is handed unchanged to the texture overlay and is the only input that
     * differs from one instance to another.
     */
    public ExposureBlurStack(Context ctx, int textureResource) {

        EdgeFilter edge = new EdgeFilter(1, 4, 0.03f);
        blur = new BlurFilter(ctx, 2, 9);
        ContrastFilter contrast = new ContrastFilter(-2, 2);
        // The presets are applied before wiring, and saturation keeps the filter's default.
        exposure.setContrast(1.3f);
        exposure.setBrightness(-0.05f);
        TextureOverlayFilter overlayFilter = new TextureOverlayFilter(ctx, textureResource, 1);

        contrast.addTarget(edge);
        edge.addTarget(exposure);
        exposure.addTarget(overlayFilter);
        // The blur is placed after the overlay, so the texture is blurred together with the image.
        overlayFilter.addTarget(blur);
        blur.addTarget(this);


        registerInitialFilter(contrast);
        addFilter(overlayFilter);
        addFilter(edge);
        addFilter(exposure);

        // The blur is the terminal filter, so fuzziness acts on the final output.
        registerTerminalFilter(blur);
    }

    @Override
    public void setFloat(String k, float v) {
        // Unknown keys are ignored; the colour keys go to the exposure filter, which sits before
        // the texture is added.
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            blur.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            exposure.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            exposure.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            exposure.setFloat(k, v);
        }
    }

    @Override
    public void setFloats(String k, float[] a) {
        // Every array parameter goes to the blur without a key check.
        blur.setFloats(k,a);
    }

    @Override
    public float getFloat(String k) {
        // Unknown keys read as 0, and a null key throws NullPointerException.
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            return blur.getFloat(k);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            return exposure.getFloat(k);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            return exposure.getFloat(k);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            return exposure.getFloat(k);
        } else  {
            return 0;
        }
    }
}
