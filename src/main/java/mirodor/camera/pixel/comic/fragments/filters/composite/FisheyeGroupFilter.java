/*
 * Builds a fixed five-stage chain for a fisheye look and exposes some stage parameters under
 * shared keys. The constructor wires a colour adjuster, a contrast pass, a ParamUniformFilter, a
 * blur and a shader read from a raw resource, then registers the first stage as the group's entry
 * and the last as its exit. Fuzziness goes to the blur, contrast, brightness and saturation go to
 * the colour adjuster, and every array parameter goes to the blur.
 */
package mirodor.camera.pixel.comic.fragments.filters.composite;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.ShaderSourceFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;

public class FisheyeGroupFilter extends FilterGroup {
    BlurFilter lensFilter;
    /**
     * First stage of the chain, and the only holder of the contrast, brightness and saturation
     * values reachable through the parameter keys.
     */
    ColorAdjustFilter tintFilter;

    @Override
    public float getFloat(String str) {
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            return this.lensFilter.getFloat(str);
        }
        if (str.equals(EffectParamKeys.contrastParam)) {
            return this.tintFilter.getFloat(str);
        }
        if (str.equals(EffectParamKeys.brightnessParam)) {
            return this.tintFilter.getFloat(str);
        }
        if (str.equals(EffectParamKeys.saturationParam)) {
            return this.tintFilter.getFloat(str);
        }
        // Keys owned by neither stage read as zero rather than failing.
        return 0.0f;
    }

    /**
     * Keys not matched below are silently dropped, which matches the zero fallback in getFloat.
     */
    @Override
    public void setFloat(String str, float f) {
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            this.lensFilter.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.contrastParam)) {
            this.tintFilter.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.brightnessParam)) {
            this.tintFilter.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.saturationParam)) {
            this.tintFilter.setFloat(str, f);
        }
    }

    @Override
    public void setFloats(String str, float[] fArr) {
        // Forwards any key unchecked, so the blur alone decides which array parameters it accepts.
        this.lensFilter.setFloats(str, fArr);
    }

    public FisheyeGroupFilter(Context context) {
        this.tintFilter = new ColorAdjustFilter();
        // Starting values set directly on the adjuster; a later setFloat with the contrast or
        // brightness key replaces them.
        this.tintFilter.setContrast(1.3f);
        this.tintFilter.setBrightness(0.1f);
        ContrastFilter contrastFilter = new ContrastFilter(-2.0f, 1);
        this.lensFilter = new BlurFilter(context, 2.0f, 12.0f);
        ParamUniformFilter paramUniformFilter = new ParamUniformFilter(1, 5.0f, 0.05f);
        ShaderSourceFilter shaderSourceFilter = new ShaderSourceFilter();
        shaderSourceFilter.setShaderSource(ResourceUtils.readRawResource(context, R.raw.filterfisheye));
        // Chain: tint -> contrast -> uniform params -> blur -> fisheye shader -> group output
        this.tintFilter.addTarget(contrastFilter);
        contrastFilter.addTarget(paramUniformFilter);
        paramUniformFilter.addTarget(this.lensFilter);
        this.lensFilter.addTarget(shaderSourceFilter);
        shaderSourceFilter.addTarget(this);
        // Only the tint stage receives the group's input, and only the shader's output leaves the
        // group; the middle three stages are merely added and are reached through the addTarget
        // links above.
        registerInitialFilter(this.tintFilter);
        addFilter(contrastFilter);
        addFilter(paramUniformFilter);
        addFilter(this.lensFilter);
        registerTerminalFilter(shaderSourceFilter);
    }
}
