package mirodor.camera.pixel.comic.fragments.p496b.dual;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class BlurOverlayChain extends FilterGroup {

    BlurFilter blur;
    BitmapAdjustFilter overlay;

    public BlurOverlayChain(Context ctx) {
        EdgeFilter edge = new EdgeFilter(2, 1, 0.03f);
        blur = new BlurFilter(ctx, 1, 9);
        ContrastFilter contrast = new ContrastFilter(-2, 2);
        TextureOverlayFilter2 textureOverlayFilter = new TextureOverlayFilter2(ctx, R.drawable.fabric, 4);
        overlay = new BitmapAdjustFilter(ctx, R.drawable.airy);
        BlendFilter blend = new BlendFilter();

        contrast.addTarget(edge);
        edge.addTarget(blur);
        blur.addTarget(textureOverlayFilter);
        textureOverlayFilter.addTarget(blend);
        overlay.addTarget(blend);
        blend.addTarget(this);

        blend.setInputSlot(textureOverlayFilter, 0);
        blend.setInputSlot(overlay, 1);


        setInitialFilter(contrast);
        setInitialFilter(overlay);
        addFilter(blur);
        addFilter(edge);
        addFilter(overlay);
        addFilter(textureOverlayFilter);

        setTerminalFilter(blend);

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
