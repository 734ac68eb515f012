/*
 * Builds a two-branch filter group whose branches meet in a two-input blend. One branch runs the
 * group input through edge detection, a blur, a color adjust stage and a bitmap overlay, and feeds
 * blend input 0. The other runs the same input through a grain stage into blend input 1. The
 * blended result is the group output. Fuzziness reaches the blur stage, and contrast, brightness
 * and saturation reach the color adjust stage.
 */
package mirodor.camera.pixel.comic.fragments.effects.vintage;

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

public class SketchFilter extends FilterGroup {
    /**
     * Created where it is declared, so it already exists when the constructor wires the blur into
     * it.
     */
    ColorAdjustFilter sharpen = new ColorAdjustFilter();
    BlurFilter blur;

    @Override
    public void setFloats(String key, float[] v) {
        this.blur.setFloats(key, v);
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            return this.blur.getFloat(key);
        }
        if (key.equals(EffectParamKeys.contrastParam)) {
            return this.sharpen.getFloat(key);
        }
        if (key.equals(EffectParamKeys.brightnessParam)) {
            return this.sharpen.getFloat(key);
        }
        if (key.equals(EffectParamKeys.saturationParam)) {
            return this.sharpen.getFloat(key);
        }
        return 0.0f;
    }

    @Override
    public void setFloat(String key, float newValue) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            this.blur.setFloat(key, newValue);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            this.sharpen.setFloat(key, newValue);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            this.sharpen.setFloat(key, newValue);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            this.sharpen.setFloat(key, newValue);
        }
    }

    public SketchFilter(Context context) {
        EdgeFilter edgefilter = new EdgeFilter(2, 1.0f, 0.05f);
        this.blur = new BlurFilter(context, 1.0f, 9.0f);
        BitmapOverlayFilter imageOverlayFilter = new BitmapOverlayFilter(context, R.drawable.pattern1, 1);
        GrainFilter grainFilter = new GrainFilter(1.0f);
        BlendFilter blendFilter = new BlendFilter();
        // Edge output feeds the blur, blur feeds the color adjust stage, and that feeds the
        // overlay, in this order along the first branch.
        edgefilter.addTarget(this.blur);
        this.blur.addTarget(this.sharpen);
        this.sharpen.addTarget(imageOverlayFilter);
        imageOverlayFilter.addTarget(blendFilter);
        grainFilter.addTarget(blendFilter);
        blendFilter.addTarget(this);
        // The input indices fix which stream takes which blend slot: overlay output is slot 0 and
        // grain is slot 1, so swapping them swaps the roles in the blend.
        blendFilter.registerInput(imageOverlayFilter, 0);
        blendFilter.registerInput(grainFilter, 1);
        // Both grain and edge are start filters, so each receives the group input and the two
        // branches run side by side.
        registerInitialFilter(grainFilter);
        registerInitialFilter(edgefilter);
        addFilter(this.blur);
        addFilter(this.sharpen);
        addFilter(imageOverlayFilter);
        registerTerminalFilter(blendFilter);
    }
}
