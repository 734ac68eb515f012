/*
 * Builds a fixed preset chain in which each frame passes through a contrast stage, an edge stage,
 * a blur, a tone adjustment and a drawable pattern overlay, in that order, before reaching this
 * group's own targets. The blur and tone stages are kept in fields so that the generic parameter
 * calls can reach them after construction. Fuzziness goes to the blur, and contrast, brightness
 * and saturation go to the tone filter.
 */
package mirodor.camera.pixel.comic.fragments.presets.patternone;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class PatternFilterOne extends FilterGroup {

    /**
     * Assigned in the constructor, so parameter calls reach the blur only after construction.
     */
    BlurFilter blurFilter;
    ColorAdjustFilter toneGroup = new ColorAdjustFilter();

    @Override
    public float getFloat(String paramsKey) {
        // Keys are matched with equals on the argument, so a null key throws NullPointerException.
        // Any key not routed here returns 0, which callers cannot tell apart from a real 0.
        if (paramsKey.equals(EffectParamKeys.fuzzinessParam)) {
            return blurFilter.getFloat(paramsKey);
        }
        if (paramsKey.equals(EffectParamKeys.contrastParam)) {
            return this.toneGroup.getFloat(paramsKey);
        }
        if (paramsKey.equals(EffectParamKeys.brightnessParam)) {
            return this.toneGroup.getFloat(paramsKey);
        }
        if (paramsKey.equals(EffectParamKeys.saturationParam)) {
            return this.toneGroup.getFloat(paramsKey);
        }

        return 0;
    }

    @Override
    public void setFloat(String paramsKey, float value) {
        // Unmatched keys are ignored, so a mistyped key leaves every stage unchanged.
        if (paramsKey.equals(EffectParamKeys.fuzzinessParam)) {
            blurFilter.setFloat(paramsKey, value);
        } else if (paramsKey.equals(EffectParamKeys.contrastParam)) {
            this.toneGroup.setFloat(paramsKey, value);
        } else if (paramsKey.equals(EffectParamKeys.brightnessParam)) {
            this.toneGroup.setFloat(paramsKey, value);
        } else if (paramsKey.equals(EffectParamKeys.saturationParam)) {
            this.toneGroup.setFloat(paramsKey, value);
        }
    }

    @Override
    public void setFloats(String paramsKey, float[] value) {
        // Every array-valued key goes to the blur unchecked, so the tone and overlay stages never
        // receive array parameters.
        blurFilter.setFloats(paramsKey, value);
    }

    public PatternFilterOne(Context context) {
        EdgeFilter edgeFilter = new EdgeFilter(1, 20, 0.03f);
        blurFilter = new BlurFilter(context, 1f, 15);


        ContrastFilter contrastFilter = new ContrastFilter(-1, 2);

        this.toneGroup.setContrast(1.3f);
        this.toneGroup.setBrightness(-0.1f);

        TextureOverlayFilter2 textureOverlayFilter = new TextureOverlayFilter2(context, R.drawable.pattern1, 1);

        // The links follow frame order from the contrast filter to the overlay, and the overlay
        // then feeds this group.
        contrastFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(blurFilter);
        this.blurFilter.addTarget(toneGroup);
        this.toneGroup.addTarget(textureOverlayFilter);
        textureOverlayFilter.addTarget(this);

        // Entry and exit are registered on their own, so only the three middle stages go through
        // addFilter.
        registerInitialFilter(contrastFilter);

        addFilter(blurFilter);
        addFilter(edgeFilter);
        addFilter(toneGroup);

        registerTerminalFilter(textureOverlayFilter);
    }
}
