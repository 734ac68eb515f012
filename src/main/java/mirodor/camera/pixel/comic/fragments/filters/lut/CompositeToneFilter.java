/*
 * Chains a contrast pass, a ParamUniformFilter, a blur, a ColorGradeFilter using the lookup bitmap
 * whose resource id is passed in, and a BitmapAdjustFilter built from a drawable into one group.
 * The contrast pass is registered as the entry and the bitmap adjustment as the exit. Fuzziness
 * goes to the blur, every other scalar key goes to the colour grader, and all array parameters go
 * to the blur.
 */
package mirodor.camera.pixel.comic.fragments.filters.lut;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.fragments.filters.composite.ParamUniformFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;

public class CompositeToneFilter extends FilterGroup {
    ColorGradeFilter colorGradeFilter;
    BlurFilter lensFilter;

    @Override
    public float getFloat(String str) {
        // Keys other than fuzziness fall through to the grader, which returns zero for any key it
        // does not know.
        return str.equals(EffectParamKeys.fuzzinessParam) ? this.lensFilter.getFloat(str) : this.colorGradeFilter.getFloat(str);
    }

    @Override
    public void setFloat(String str, float f) {
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            this.lensFilter.setFloat(str, f);
        } else {
            this.colorGradeFilter.setFloat(str, f);
        }
    }

    @Override
    public void setFloats(String str, float[] fArr) {
        this.lensFilter.setFloats(str, fArr);
    }

    public CompositeToneFilter(Context context, int i) {
        // One tap, scale 10.0 and offset 0.03, against 5.0 and 0.05 in the fisheye group.
        ParamUniformFilter paramUniformFilter = new ParamUniformFilter(1, 10.0f, 0.03f);
        this.lensFilter = new BlurFilter(context, 2.0f, 12.0f);
        ContrastFilter contrastFilter = new ContrastFilter(-2.8f, 1);
        this.colorGradeFilter = new ColorGradeFilter(context, i);
        // Raw shader values, so getFloat reports contrast 9 and brightness about 6.67 until
        // setFloat overrides them.
        this.colorGradeFilter.setContrast(1.4f);
        this.colorGradeFilter.setBrightness(0.1f);
        BitmapAdjustFilter bitmapAdjustFilter = new BitmapAdjustFilter(context, R.drawable.airy);
        // Chain: contrast -> uniform params -> blur -> color grade -> bitmap adjust -> group output
        contrastFilter.addTarget(paramUniformFilter);
        paramUniformFilter.addTarget(this.lensFilter);
        this.lensFilter.addTarget(this.colorGradeFilter);
        this.colorGradeFilter.addTarget(bitmapAdjustFilter);
        bitmapAdjustFilter.addTarget(this);
        registerInitialFilter(contrastFilter);
        addFilter(this.lensFilter);
        addFilter(paramUniformFilter);
        addFilter(this.colorGradeFilter);
        registerTerminalFilter(bitmapAdjustFilter);
    }
}
