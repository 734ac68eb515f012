package mirodor.camera.pixel.comic.fragments.p496b.stack;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ExposureBlurStack extends FilterGroup {

    ColorAdjustFilter exposure = new ColorAdjustFilter();
    BlurFilter blur;

    public ExposureBlurStack(Context ctx, int textureResource) {

        EdgeFilter edge = new EdgeFilter(1, 4, 0.03f);
        blur = new BlurFilter(ctx, 2, 9);
        ContrastFilter contrast = new ContrastFilter(-2, 2);
        exposure.setContrast(1.3f);
        exposure.setBrightness(-0.05f);
        TextureOverlayFilter overlayFilter = new TextureOverlayFilter(ctx, textureResource, 1);

        contrast.addTarget(edge);
        edge.addTarget(exposure);
        exposure.addTarget(overlayFilter);
        overlayFilter.addTarget(blur);
        blur.addTarget(this);


        setInitialFilter(contrast);
        addFilter(overlayFilter);
        addFilter(edge);
        addFilter(exposure);

        setTerminalFilter(blur);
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

    @Override
    public void setFloatArrayParam(String k, float[] a) {
        blur.setFloatArrayParam(k,a);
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
        } else  {
            return 0;
        }
    }
}
