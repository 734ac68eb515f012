/*
 * Builds the same two-branch graph as the fabric group, with different settings. Colour adjust,
 * contrast, edge filter, a texture blend, blur and a texture overlay run in series, and a grain
 * filter runs beside them from the group input. A two-input blend merges the branches and is the
 * group's output. Both textures here come from the pattern1 drawable, the blur is built with 2 and
 * 6, and the grain starts at 0.
 */
package mirodor.camera.pixel.comic.fragments.filters.fabric;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.TextureBlendFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.grain.GrainFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class markrhandlr extends FilterGroup {

    /**
     * Starts at brightness 0 and contrast 1.3, and later receives the contrast and brightness
     * keys.
     */
    ColorAdjustFilter colorAdjust;
    /**
     * Despite its name, this holds the grain branch, which is created with strength 0 and set by
     * the saturation key.
     */
    GrainFilter opacity;
    /**
     * Despite its name, this holds the blur stage, which gets the fuzziness key and all setFloats
     * calls.
     */
    BlurFilter edgeFilter;

    public markrhandlr(Context context) {
        colorAdjust = new ColorAdjustFilter();
        colorAdjust.setBrightness(0.0f);
        colorAdjust.setContrast(1.3f);


        EdgeFilter edgeFilter2 = new EdgeFilter(1,45f,0.02f);
        ContrastFilter contrast = new ContrastFilter(-2f, 1);


        TextureBlendFilter overFilter = new TextureBlendFilter(context, R.drawable.pattern1, 6);

        TextureOverlayFilter2 overFilter2 = new TextureOverlayFilter2(context, R.drawable.pattern1, 3);
        edgeFilter = new BlurFilter(context, 2f, 6f);
        opacity = new GrainFilter(0f);

        BlendFilter blendFilter = new BlendFilter();
        // Each stage of the main branch feeds the next, ending in the blend.
        colorAdjust.addTarget(contrast);
        contrast.addTarget(edgeFilter2);
        edgeFilter2.addTarget(overFilter);
        overFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(overFilter2);
        overFilter2.addTarget(blendFilter);
        opacity.addTarget(blendFilter);
        // Slot 0 is the processed image and slot 1 is the grain layer.
        blendFilter.registerInput(overFilter2, 0);
        blendFilter.registerInput(opacity, 1);
        blendFilter.addTarget(this);

        // Colour adjust and grain both take the group's input, and only the blend produces output.
        registerInitialFilter(colorAdjust);
        registerInitialFilter(opacity);
        addFilter(contrast);
        addFilter(edgeFilter2);
        addFilter(overFilter);
        addFilter(edgeFilter);
        addFilter(overFilter2);

        registerTerminalFilter(blendFilter);

    }

    @Override
    public void setFloat(String key, float value) {
        // A null key throws here, and unknown keys change nothing.
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            edgeFilter.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            colorAdjust.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            colorAdjust.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            // The slider value is divided by 10, so a saturation of 3 gives grain strength 0.3.
            opacity.setStrength(value / 10f);
        }
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            return edgeFilter.getFloat(key);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            return colorAdjust.getFloat(key);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            return colorAdjust.getFloat(key);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            // This multiplies back by 10, so strength 0.3 reads as 3 and the initial 0 reads as 0.
            return 10 * opacity.getStrength();
        }
        return 0;
    }

    @Override
    public void setFloats(String key, float[] valueArray) {
        // Forwards every call to the blur stage, whatever the key.
        edgeFilter.setFloats(key, valueArray);
    }

}
