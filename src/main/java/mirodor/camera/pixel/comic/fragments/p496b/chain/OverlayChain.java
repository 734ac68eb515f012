/*
 * Runs the input through a bitmap adjust filter, then a posterize stage with 4 and 1.5f, then a
 * nested ExposureBlurChain whose output becomes this group's output. Fuzziness is forwarded into
 * the nested chain, which passes it on to its own blur. Contrast, brightness and saturation go to
 * the front overlay rather than to the nested chain's exposure filter, so that filter cannot be
 * changed through this class.
 */
package mirodor.camera.pixel.comic.fragments.p496b.chain;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.posterize.PosterizeFilter;

public class OverlayChain extends FilterGroup {
    BitmapAdjustFilter overlay;
    /**
     * A whole filter group used as one stage; it is the terminal filter here.
     */
    ExposureBlurChain chain;

    public OverlayChain(Context ctx) {
        overlay = new BitmapAdjustFilter(ctx, R.drawable.pattern1);
        PosterizeFilter poster1 = new PosterizeFilter(4, 1.5f);
        chain = new ExposureBlurChain(ctx);

        overlay.addTarget(poster1);
        poster1.addTarget(chain);
        // This link, together with registerTerminalFilter(chain), makes the nested chain's blend
        // output the final result.
        chain.addTarget(this);

        registerInitialFilter(overlay);
        // Only the posterize stage is added as an inner filter; the overlay and chain enter
        // through the initial and terminal registrations.
        addFilter(poster1);

        registerTerminalFilter(chain);

    }


    @Override
    public void setFloats(String k, float[] a) {
        // Takes two hops: the nested chain forwards every key to its blur.
        chain.setFloats(k,a);
    }

    @Override
    public void setFloat(String k, float v) {
        // Fuzziness goes through chain.setFloat to the nested blur, while the colour keys below
        // stop at the front overlay.
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            chain.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.contrastParam)) {
            overlay.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.brightnessParam)) {
            overlay.setFloat(k, v);
        } else if (k.equals(EffectParamKeys.saturationParam)) {
            overlay.setFloat(k, v);
        }
    }

    @Override
    public float getFloat(String k) {
        // Mirrors setFloat, so reading contrast returns the front overlay's value, not the nested
        // exposure filter's.
        if (k.equals(EffectParamKeys.fuzzinessParam)) {
            return chain.getFloat(k);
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
}
