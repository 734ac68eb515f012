/*
 * Builds a filter group with two branches that both start from the group input. One runs contrast,
 * then edge detection, then a pattern bitmap stage into blend slot 0. The other runs a gray stage
 * into blend slot 1. The blend output passes through a final blur that is the group output. Only
 * the fuzziness key is handled, and it reaches that final blur.
 */
package mirodor.camera.pixel.comic.fragments.p496b.p518v;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.color.GrayFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class fakeadjust5 extends FilterGroup {
    /**
     * Field initializers run before the constructor body, so the edge filter is built with 4.0f.
     * Changing this field later does not reach the already built edge filter.
     */
    float strength = 4.0f;
    BlurFilter blur;

    @Override
    public void setFloats(String key, float[] array) {
        this.blur.setFloats(key, array);
    }

    public fakeadjust5(Context context) {
        EdgeFilter edgefilter = new EdgeFilter(1, this.strength, 0.04f);
        ContrastFilter contrastFilter = new ContrastFilter(-2.0f, 11);
        GrayFilter grayFilter = new GrayFilter();
        PatternBitmapFilter patternBitmapFilter = new PatternBitmapFilter(context, R.drawable.pattern14, 1);
        BlendFilter blendFilter = new BlendFilter();
        contrastFilter.addTarget(edgefilter);
        edgefilter.addTarget(patternBitmapFilter);
        grayFilter.addTarget(blendFilter);
        patternBitmapFilter.addTarget(blendFilter);
        // Slot 0 takes the pattern output and slot 1 the gray output. Swapping the indices swaps
        // their roles in the blend.
        blendFilter.registerInput(patternBitmapFilter, 0);
        blendFilter.registerInput(grayFilter, 1);
        BlurFilter blurFilter = new BlurFilter(context, 2.0f, 2.0f);
        this.blur = blurFilter;
        blendFilter.addTarget(blurFilter);
        this.blur.addTarget(this);
        registerInitialFilter(grayFilter);
        registerInitialFilter(contrastFilter);
        addFilter(edgefilter);
        addFilter(patternBitmapFilter);
        addFilter(blendFilter);
        registerTerminalFilter(this.blur);
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            return this.blur.getFloat(key);
        }
        return 0.0f;
    }

    @Override
    public void setFloat(String key, float v) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            this.blur.setFloat(key, v);
        }
    }
}
