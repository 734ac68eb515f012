package mirodor.camera.pixel.comic.fragments.p496b.single;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class cndyhndlr2 extends FilterGroup {
    BlurFilter blur;
    BitmapAdjustFilter overlay;

    public cndyhndlr2(Context ctx) {
        EdgeFilter edge = new EdgeFilter(1, 10, 0.03f);
        blur = new BlurFilter(ctx, 1, 9);
        ContrastFilter contrast = new ContrastFilter(-2, 2);
        overlay = new BitmapAdjustFilter(ctx, R.drawable.filter2);
        overlay.setContrast(1.3f);
        overlay.setSaturation(1.1f);
        PassThroughEffect pass = new PassThroughEffect();

        contrast.addTarget(edge);
        edge.addTarget(blur);
        blur.addTarget(overlay);
        overlay.addTarget(pass);
        pass.addTarget(this);

        setInitialFilter(contrast);
        addFilter(blur);
        addFilter(edge);
        addFilter(overlay);

        setTerminalFilter(pass);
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
            return overlay.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            return overlay.getFloatParam(k);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            return overlay.getFloatParam(k);
        } else  {
            return 0;
        }
    }

    @Override
    public void setFloatParam(String k, float v) {
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            blur.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            overlay.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            overlay.setFloatParam(k, v);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            overlay.setFloatParam(k, v);
        }

    }
}
