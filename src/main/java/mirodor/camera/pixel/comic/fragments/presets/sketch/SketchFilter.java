package mirodor.camera.pixel.comic.fragments.presets.sketch;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.merge.MergeFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.adjustments.EdgeFilter;

public class SketchFilter extends FilterGroup {

    BlurFilter blurFilter;
    EdgeFilter edgeFilter;
    float radius = 8;
    ColorAdjustFilter toneGroup = new ColorAdjustFilter();

    @Override
    public void setParameter(String paramsKey, float value) {
        if (paramsKey.equals(EffectParamKeys.fuzzinessParam)) {
            blurFilter.setParameter(paramsKey, value);
        } else if (paramsKey.equals(EffectParamKeys.contrastParam)) {
            this.toneGroup.setParameter(paramsKey, value);
        } else if (paramsKey.equals(EffectParamKeys.brightnessParam)) {
            this.toneGroup.setParameter(paramsKey, value);
        } else if (paramsKey.equals(EffectParamKeys.saturationParam)) {
            this.toneGroup.setParameter(paramsKey, value);
        }
    }

    @Override
    public void setParameterValues(String paramsKey, float[] value) {
        blurFilter.setParameterValues(paramsKey, value);
    }

    @Override
    public float getParameter(String paramsKey) {
        if (paramsKey.equals(EffectParamKeys.fuzzinessParam)) {
            return blurFilter.getParameter(paramsKey);
        }
        if (paramsKey.equals(EffectParamKeys.contrastParam)) {
            return this.toneGroup.getParameter(paramsKey);
        }
        if (paramsKey.equals(EffectParamKeys.brightnessParam)) {
            return this.toneGroup.getParameter(paramsKey);
        }
        if (paramsKey.equals(EffectParamKeys.saturationParam)) {
            return this.toneGroup.getParameter(paramsKey);
        }

        return 0;
    }

    public SketchFilter(Context context) {
        this.toneGroup.setContrast(1.5f);
        this.toneGroup.setBrightness(0.05f);
        edgeFilter = new EdgeFilter(1, radius, 0.03f);

        BlendFilter blendFilter1 = new BlendFilter();

        PatternTextureFilter patternTextureFilter = new PatternTextureFilter(context, R.drawable.pattern7);



        MergeFilter mergeFilter = new MergeFilter();

        this.toneGroup.addTarget(edgeFilter);
        edgeFilter.addTarget(patternTextureFilter);
        blendFilter1.addTarget(mergeFilter);
        patternTextureFilter.addTarget(mergeFilter);
        // pattern output feeds input 0 of the merge, the blend output input 1
        mergeFilter.registerInputLocation(patternTextureFilter, 0);
        mergeFilter.registerInputLocation(blendFilter1, 1);
        mergeFilter.addTarget(blurFilter = new BlurFilter(context, 2, 12));
        blurFilter.addTarget(this);

        registerInitialFilter(this.toneGroup);
        registerInitialFilter(blendFilter1);

        registerFilter(edgeFilter);
        registerFilter(patternTextureFilter);
        registerFilter(mergeFilter);

        registerTerminalFilter(blurFilter);
    }
}
