package mirodor.camera.pixel.comic.fragments.p496b.chain;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapOverlayFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.grain.GrainFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ExposureBlurChain extends FilterGroup {

    ColorAdjustFilter exposure = new ColorAdjustFilter();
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
        grain.addTarget(blend);
        blend.addTarget(this);

        // input slot of each source in the blend
        blend.setInputSlot(overlayFilter,0);
        blend.setInputSlot(grain, 1);

        setInitialFilter(grain);
        setInitialFilter(edge);

        addFilter(blur);
        addFilter(exposure);
        addFilter(overlayFilter);

        setTerminalFilter(blend);
    }

    @Override
    public float getFloatParam(String k) {
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            return blur.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            return exposure.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            return exposure.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            return exposure.getFloatParam(k);
        } else return 0;
    }

    @Override
    public void setFloatArrayParam(String k, float[] a) {
        blur.setFloatArrayParam(k, a);
    }

    @Override
    public void setFloatParam(String k, float v) {
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            blur.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            exposure.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            exposure.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            exposure.setFloatParam(k, v);
        }

    }
}
