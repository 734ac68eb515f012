/*
 * Assembles the gray, contrast, edge, pattern, blend and blur graph shared with
 * ComicPatternFilter, here with pattern8 at scale 2. Gray and contrast both receive the group
 * input. The edge-filtered contrast image is patterned and blended over gray, and the blur stage
 * is the group's sole output. Parameter calls reach only that blur stage.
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

public class fakeadjust3 extends FilterGroup {
    BlurFilter glowFilter;
    float strength = 8f;

    public fakeadjust3(Context context) {

        EdgeFilter edgeFilter = new EdgeFilter(1, 8f, 0.04f);
        ContrastFilter contrastFilter = new ContrastFilter(-1f, 1);
        GrayFilter grayFilter = new GrayFilter();
        // Scale 2 is written into the pattern shader as "2.0".
        PatternBitmapFilter patternBitmapFilter = new PatternBitmapFilter(context, R.drawable.pattern8, 2);
        BlendFilter blendFilter = new BlendFilter();
        contrastFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(patternBitmapFilter);
        grayFilter.addTarget(blendFilter);
        patternBitmapFilter.addTarget(blendFilter);
        // Pattern overlay goes in blend slot 0, gray image in slot 1.
        blendFilter.registerInput(patternBitmapFilter, 0);
        blendFilter.registerInput(grayFilter, 1);
        glowFilter = new BlurFilter(context, 2f, 6f);
        blendFilter.addTarget(glowFilter);
        glowFilter.addTarget(this);
        registerInitialFilter(grayFilter);
        registerInitialFilter(contrastFilter);
        addFilter(edgeFilter);
        addFilter(patternBitmapFilter);
        addFilter(blendFilter);
        registerTerminalFilter(glowFilter);
    }

    @Override
    public float getFloat(String str) {
        // Fuzziness is read from the blur stage; any other key reads as 0f.
        if (str.equals(EffectParamKeys.fuzzinessParam)) return glowFilter.getFloat(str);
        return 0f;
    }

    @Override
    public void setFloat(String str, float f) {
        // Keys other than fuzziness are ignored.
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            glowFilter.setFloat(str, f);
        }
    }

    @Override
    public void setFloats(String str, float[] fArr) {
        // Forwards every key to the blur stage, unlike setFloat.
        glowFilter.setFloats(str, fArr);
    }
}
