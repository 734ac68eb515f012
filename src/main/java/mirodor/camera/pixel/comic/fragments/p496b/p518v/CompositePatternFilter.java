/*
 * Puts a color adjustment stage in front of ComicPatternFilter. Frames enter the adjust filter,
 * pass into the pattern group and leave from it. Parameter calls are routed by key: contrast,
 * brightness and saturation go to the adjust stage, and fuzziness goes on to the pattern group's
 * blur.
 */
package mirodor.camera.pixel.comic.fragments.p496b.p518v;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;

public class CompositePatternFilter extends FilterGroup {
    ColorAdjustFilter adjustFilter = new ColorAdjustFilter();
    ComicPatternFilter patternFilter;

    public CompositePatternFilter(Context context) {
        super();
        this.patternFilter = new ComicPatternFilter(context);
        this.adjustFilter.addTarget(this.patternFilter);
        this.patternFilter.addTarget(this);
        // The adjust stage is the only entry point and the pattern group the only exit, so color
        // changes take effect before edge detection and patterning.
        registerInitialFilter(this.adjustFilter);
        registerTerminalFilter(this.patternFilter);
    }

    @Override
    public void setFloats(String str, float[] fArr) {
        this.patternFilter.setFloats(str, fArr);
    }

    @Override
    public void setFloat(String str, float f) {
        // A null key throws NullPointerException at this equals; keys matching none of the four
        // branches are dropped silently.
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            this.patternFilter.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.contrastParam)) {
            this.adjustFilter.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.brightnessParam)) {
            this.adjustFilter.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.saturationParam)) {
            this.adjustFilter.setFloat(str, f);
        }
    }

    @Override
    public float getFloat(String str) {
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            return this.patternFilter.getFloat(str);
        }
        if (str.equals(EffectParamKeys.contrastParam)) {
            return this.adjustFilter.getFloat(str);
        }
        if (str.equals(EffectParamKeys.brightnessParam)) {
            return this.adjustFilter.getFloat(str);
        }
        if (str.equals(EffectParamKeys.saturationParam)) {
            return this.adjustFilter.getFloat(str);
        }
        // Unknown keys yield 0.0f, the same value the pattern group gives for any key other than
        // fuzziness.
        return 0.0f;
    }
}
