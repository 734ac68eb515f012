/*
 * Assembles a fixed five-stage filter chain of ContrastFilter, EdgeFilter, BlurFilter,
 * ColorAdjustFilter and DefaultShaderFilter, and presents it as one filter group whose last stage
 * targets the group itself. Unlike the pattern group it adds a leading ContrastFilter, has no
 * texture blend, and passes different EdgeFilter and BlurFilter arguments (20 against 8, 2 against
 * 1). The blur and colour adjustment are fields so the parameter methods can forward to them; the
 * other stages live only in the constructor.
 */
package mirodor.camera.pixel.comic.fragments.filters.portrait;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class PortraitFilterGroup extends FilterGroup {

    ColorAdjustFilter toneFilter = new ColorAdjustFilter();
    BlurFilter glowFilter;

    public PortraitFilterGroup(Context context) {
        EdgeFilter edgeFilter = new EdgeFilter(1, 20.0f, 0.03f);
        glowFilter = new BlurFilter(context, 2.0f, 9.0f);
        ContrastFilter contrastFilter = new ContrastFilter(-2f, 2);
        toneFilter.setContrast(1.5f);
        toneFilter.setSaturation(1.1f);
        DefaultShaderFilter defaultShaderFilter = new DefaultShaderFilter();

        // Chain: contrast -> edge -> glow -> tone -> shader -> this group
        contrastFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(glowFilter);
        glowFilter.addTarget(toneFilter);
        toneFilter.addTarget(defaultShaderFilter);
        defaultShaderFilter.addTarget(this);

        // The ContrastFilter, not the edge filter, heads this chain, so it is the initial one; the
        // addFilter order does not follow the chain order.
        this.registerInitialFilter(contrastFilter);
        this.addFilter(glowFilter);
        this.addFilter(edgeFilter);
        this.addFilter(toneFilter);
        this.registerTerminalFilter(defaultShaderFilter);
    }

    @Override
    public void setFloat(String name, float value) {
        // Fuzziness is routed to the blur, contrast, brightness and saturation to the tone filter;
        // any other name changes nothing.
        if (name.equals(EffectParamKeys.fuzzinessParam)) {
            this.glowFilter.setFloat(name, value);
        } else if (name.equals(EffectParamKeys.contrastParam)) {
            this.toneFilter.setFloat(name, value);
        } else if (name.equals(EffectParamKeys.brightnessParam)) {
            this.toneFilter.setFloat(name, value);
        } else if (name.equals(EffectParamKeys.saturationParam)) {
            this.toneFilter.setFloat(name, value);
        }
    }

    @Override
    public float getFloat(String name) {
        if (name.equals(EffectParamKeys.fuzzinessParam)) {
            return this.glowFilter.getFloat(name);
        } else if (name.equals(EffectParamKeys.contrastParam)) {
            return this.toneFilter.getFloat(name);
        } else if (name.equals(EffectParamKeys.brightnessParam)) {
            return this.toneFilter.getFloat(name);
        } else if (name.equals(EffectParamKeys.saturationParam)) {
            return this.toneFilter.getFloat(name);
        }
        // Keys not handled above read as 0, so a missing parameter cannot be told apart from a
        // real zero.
        return 0f;
    }

    @Override
    public void setFloats(String arrayName, float[] array) {
        // All arrays are forwarded to the blur stage, regardless of arrayName.
        this.glowFilter.setFloats(arrayName, array);
    }
}
