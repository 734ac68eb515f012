/*
 * Builds a preset chain of contrast, edge detection, blur and tone adjustment, which ends in a
 * NamedFilterStub shader stage that feeds this group's targets. The blur and tone filters are held
 * in fields so that parameter calls made after construction reach them. Fuzziness routes to the
 * blur, and contrast, brightness and saturation route to the tone filter.
 */
package mirodor.camera.pixel.comic.fragments.presets.patterntwo;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class PatternFilterTwo extends FilterGroup {

    BlurFilter blurFilter;
    ColorAdjustFilter toneGroup = new ColorAdjustFilter();

    @Override
    public void setFloat(String paramsKey, float value) {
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
        // Forwards any array key straight to the blur, whatever its name.
        blurFilter.setFloats(paramsKey, value);
    }

    @Override
    public float getFloat(String paramsKey) {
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

        // Fallback for keys this preset does not route.
        return 0;
    }

    public PatternFilterTwo(Context context) {
        EdgeFilter edgeFilter = new EdgeFilter(1, 20, 0.03f);
        blurFilter = new BlurFilter(context, 2f, 9);


        ContrastFilter contrastFilter = new ContrastFilter(-2, 2);

        // Starting tone raises contrast and saturation and leaves brightness at the tone filter's
        // own default.
        this.toneGroup.setContrast(1.5f);
        this.toneGroup.setSaturation(1.1f);

        // Terminal stage: everything the tone filter outputs passes through this shader before it
        // reaches the group's targets.
        NamedFilterStub placeholde = new NamedFilterStub();

        contrastFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(blurFilter);
        this.blurFilter.addTarget(toneGroup);
        this.toneGroup.addTarget(placeholde);
        placeholde.addTarget(this);

        // Entry and exit are registered separately; only blur, edge and tone go through addFilter.
        registerInitialFilter(contrastFilter);

        addFilter(blurFilter);
        addFilter(edgeFilter);
        addFilter(toneGroup);

        registerTerminalFilter(placeholde);
    }
}
