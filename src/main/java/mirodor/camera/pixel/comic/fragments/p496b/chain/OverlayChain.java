package mirodor.camera.pixel.comic.fragments.p496b.chain;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.posterize.PosterizeFilter;

public class OverlayChain extends FilterGroup {
    BitmapAdjustFilter overlay;
    ExposureBlurChain chain;

    public OverlayChain(Context ctx) {
        overlay = new BitmapAdjustFilter(ctx, R.drawable.pattern1);
        PosterizeFilter poster1 = new PosterizeFilter(4, 1.5f);
        chain = new ExposureBlurChain(ctx);

        overlay.addTarget(poster1);
        poster1.addTarget(chain);
        chain.addTarget(this);

        setInitialFilter(overlay);
        addFilter(poster1);

        setTerminalFilter(chain);

    }


    @Override
    public void setFloatArrayParam(String k, float[] a) {
        chain.setFloatArrayParam(k,a);
    }

    @Override
    public void setFloatParam(String k, float v) {
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            chain.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            overlay.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            overlay.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            overlay.setFloatParam(k, v);
        }
    }

    @Override
    public float getFloatParam(String k) {
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            return chain.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            return overlay.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            return overlay.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            return overlay.getFloatParam(k);
        } else  {
            return 0;
        }
    }
}
