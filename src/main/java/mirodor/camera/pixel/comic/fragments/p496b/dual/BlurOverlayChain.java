/*
 * Blends two branches. In the first, contrast feeds edge detection, then a blur, then a fabric
 * texture overlay with 4, which fills blend slot 0. In the second, a bitmap adjust filter using
 * the airy drawable fills slot 1. Both the contrast filter and the overlay are initial filters, so
 * each branch starts from the group's input. The parameter methods send fuzziness to the blur and
 * the three colour keys to the slot 1 overlay.
 */
package mirodor.camera.pixel.comic.fragments.p496b.dual;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class BlurOverlayChain extends FilterGroup {

    BlurFilter blur;
    BitmapAdjustFilter overlay;

    public BlurOverlayChain(Context ctx) {
        EdgeFilter edge = new EdgeFilter(2, 1, 0.03f);
        blur = new BlurFilter(ctx, 1, 9);
        // First stage of the blurred branch; its output goes to edge detection.
        ContrastFilter contrast = new ContrastFilter(-2, 2);
        TextureOverlayFilter2 textureOverlayFilter = new TextureOverlayFilter2(ctx, R.drawable.fabric, 4);
        overlay = new BitmapAdjustFilter(ctx, R.drawable.airy);
        BlendFilter blend = new BlendFilter();

        contrast.addTarget(edge);
        edge.addTarget(blur);
        blur.addTarget(textureOverlayFilter);
        textureOverlayFilter.addTarget(blend);
        // The overlay has no upstream link here; its input comes from its initial-filter
        // registration.
        overlay.addTarget(blend);
        blend.addTarget(this);

        blend.registerInput(textureOverlayFilter, 0);
        // The slot numbers fix the order of the blend's inputs: the textured branch is 0 and the
        // airy overlay is 1.
        blend.registerInput(overlay, 1);


        registerInitialFilter(contrast);
        registerInitialFilter(overlay);
        addFilter(blur);
        addFilter(edge);
        addFilter(overlay);
        addFilter(textureOverlayFilter);

        registerTerminalFilter(blend);

    }

    @Override
    public void setFloats(String k, float[] a) {
        // Array parameters reach only the blur, whatever the key.
        blur.setFloats(k,a);
    }

    @Override
    public float getFloat(String k) {
        // Unknown keys return 0, and a null key throws NullPointerException from k.equals.
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            return blur.getFloat(k);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            return overlay.getFloat(k);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            return overlay.getFloat(k);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            return overlay.getFloat(k);
        } else  {
            return 0;
        }
    }

    @Override
    public void setFloat(String k, float v) {
        // The colour keys change only the slot 1 overlay, so the blurred, textured branch keeps
        // its own colours.
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            blur.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            overlay.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            overlay.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            overlay.setFloat(k, v);
        }

    }
}
