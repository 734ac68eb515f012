/*
 * Has the same structure as FairyTaleFilter, but its overlay uses the filter2 drawable. Contrast
 * feeds edge detection with 1, 10 and 0.03f, then a blur, then the bitmap adjust filter preset to
 * contrast 1.3 and saturation 1.1, then a PassThroughEffect that ends the group. Fuzziness goes to
 * the blur and contrast, brightness and saturation to the overlay; other keys are ignored on set
 * and read as 0.
 */
package mirodor.camera.pixel.comic.fragments.p496b.single;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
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
        // The presets are applied at construction; brightness keeps the filter's own default.
        overlay.setContrast(1.3f);
        overlay.setSaturation(1.1f);
        // The terminal stage; the overlay's output reaches the group only through it.
        PassThroughEffect pass = new PassThroughEffect();

        contrast.addTarget(edge);
        edge.addTarget(blur);
        blur.addTarget(overlay);
        overlay.addTarget(pass);
        pass.addTarget(this);

        // The single entry point, so every input pixel follows the one chain.
        registerInitialFilter(contrast);
        addFilter(blur);
        addFilter(edge);
        addFilter(overlay);

        registerTerminalFilter(pass);
    }

    @Override
    public void setFloats(String k, float[] a) {
        // Array parameters go only to the blur, whatever the key.
        blur.setFloats(k,a);
    }

    @Override
    public float getFloat(String k) {
        // A null key throws NullPointerException from k.equals; unknown keys return 0.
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
        // Matches getFloat, so each key is written to and read from the same filter.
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
