/*
 * Builds a three-stage image filter chain: input goes through a bitmap-based adjust stage, then a
 * posterize stage, then a SketchFilter, and the sketch output feeds this group. Parameter calls
 * are routed by key: fuzziness goes to the sketch stage, while contrast, brightness and saturation
 * go to the first stage.
 */
package mirodor.camera.pixel.comic.fragments.effects.vintage;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.posterize.PosterizeFilter;

public class RetroFilter extends FilterGroup {
    BitmapAdjustFilter lut;
    SketchFilter sketch;

    @Override
    public void setFloats(String key, float[] v) {
        this.sketch.setFloats(key, v);
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            return this.sketch.getFloat(key);
        }
        if (key.equals(EffectParamKeys.contrastParam)) {
            return this.lut.getFloat(key);
        }
        if (key.equals(EffectParamKeys.brightnessParam)) {
            return this.lut.getFloat(key);
        }
        if (key.equals(EffectParamKeys.saturationParam)) {
            return this.lut.getFloat(key);
        }
        return 0.0f;
    }

    @Override
    public void setFloat(String key, float newValue) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            this.sketch.setFloat(key, newValue);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            this.lut.setFloat(key, newValue);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            this.lut.setFloat(key, newValue);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            this.lut.setFloat(key, newValue);
        }
    }

    public RetroFilter(Context context) {
        this.lut = new BitmapAdjustFilter(context, R.drawable.retro);
        PosterizeFilter posterizeFilter = new PosterizeFilter(4, 1.0f);
        this.sketch = new SketchFilter(context);
        // The addTarget calls set the data path lut, posterize, sketch, then this group; the
        // register calls below mark where that path starts and ends.
        this.lut.addTarget(posterizeFilter);
        posterizeFilter.addTarget(this.sketch);
        this.sketch.addTarget(this);
        registerInitialFilter(this.lut);
        addFilter(posterizeFilter);
        registerTerminalFilter(this.sketch);
    }
}
