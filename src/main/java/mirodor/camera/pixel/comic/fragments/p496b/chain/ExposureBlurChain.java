/*
 * Builds a filter graph with two entry points: edge detection feeds a blur, then an exposure
 * colour adjuster, then a bitmap overlay, while a grain filter forms a second branch. The overlay
 * and grain outputs meet in a blend whose result is the group's output. The parameter methods
 * route fuzziness to the blur and contrast, brightness and saturation to the exposure filter, so
 * callers never touch the inner filters directly.
 */
package mirodor.camera.pixel.comic.fragments.p496b.chain;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapOverlayFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.grain.GrainFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ExposureBlurChain extends FilterGroup {

    /**
     * Created at field initialisation, so it already exists when the constructor links it. It is
     * kept as a field so the parameter methods can reach it after construction.
     */
    ColorAdjustFilter exposure = new ColorAdjustFilter();
    /**
     * Kept as a field because fuzziness and every array parameter are forwarded to it.
     */
    BlurFilter blur;

    public ExposureBlurChain(Context ctx) {

        EdgeFilter edge = new EdgeFilter(2, 1, 0.05f);
        blur = new BlurFilter(ctx, 1, 9);
        BitmapOverlayFilter overlayFilter = new BitmapOverlayFilter(ctx, R.drawable.pattern1, 1);
        GrainFilter grain = new GrainFilter(1);
        BlendFilter blend = new BlendFilter();

        edge.addTarget(blur);
        blur.addTarget(exposure);
        exposure.addTarget(overlayFilter);
        overlayFilter.addTarget(blend);
        // Grain has no upstream link in this class; it gets its input only as an initial filter of
        // the group.
        grain.addTarget(blend);
        blend.addTarget(this);

        // input slot of each source in the blend
        blend.registerInput(overlayFilter,0);
        blend.registerInput(grain, 1);

        // Two initial filters are registered, grain and edge, so both branches start from the
        // group's input.
        registerInitialFilter(grain);
        registerInitialFilter(edge);

        // Only the middle stages are added here; edge, grain and blend are registered through the
        // initial and terminal calls instead.
        addFilter(blur);
        addFilter(exposure);
        addFilter(overlayFilter);

        // Together with blend.addTarget(this) above, this makes the blend's output the group's
        // output.
        registerTerminalFilter(blend);
    }

    @Override
    public float getFloat(String k) {
        // Keys are compared with k.equals, so a null key throws NullPointerException, and any
        // unknown key reads as 0.
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            return blur.getFloat(k);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            return exposure.getFloat(k);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            return exposure.getFloat(k);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            return exposure.getFloat(k);
        } else return 0;
    }

    @Override
    public void setFloats(String k, float[] a) {
        // Every key is forwarded to the blur without checking, so array parameters never reach the
        // exposure filter.
        blur.setFloats(k, a);
    }

    @Override
    public void setFloat(String k, float v) {
        // Unknown keys are dropped silently; for example, setFloat(brightnessParam, 0.2f) changes
        // only the exposure filter, never the blur.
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
}
