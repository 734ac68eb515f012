/*
 * Builds a fixed five-stage image filter chain and exposes it as one filter group whose parameters
 * reach two of its stages. The constructor links an EdgeFilter to a TextureBlendFilter using the
 * pattern7 drawable, then a BlurFilter, a ColorAdjustFilter and a TextLabelFragment, whose output
 * targets this group itself. Only the blur and the colour adjustment are kept as fields, because
 * getFloat, setFloat and setFloats forward to them after construction.
 */
package mirodor.camera.pixel.comic.fragments.filters.pattern;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.TextureBlendFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class PatternFilterGroup extends FilterGroup {

    /**
     * Starts with contrast 1.5 and saturation 1.1 from the constructor; the contrast, brightness
     * and saturation keys all land here.
     */
    ColorAdjustFilter toneFilter = new ColorAdjustFilter();
    BlurFilter glowFilter;

    public PatternFilterGroup(Context context) {
        EdgeFilter edgeFilter = new EdgeFilter(1, 8.0f, 0.03f);
        glowFilter = new BlurFilter(context, 1.0f, 9.0f);
        toneFilter.setContrast(1.5f);
        toneFilter.setSaturation(1.1f);
        TextureBlendFilter textureBlendFilter = new TextureBlendFilter(context, R.drawable.pattern7, 1);
        TextLabelFragment textLabelFragment = new TextLabelFragment();

        // Chain: edge -> pattern texture -> glow -> tone -> final shader -> this group
        edgeFilter.addTarget(textureBlendFilter);
        textureBlendFilter.addTarget(glowFilter);
        glowFilter.addTarget(toneFilter);
        toneFilter.addTarget(textLabelFragment);
        textLabelFragment.addTarget(this);

        // Stages are linked with addTarget first; the edge stage heads that chain, so it is
        // registered as initial, and the last stage is registered as terminal.
        this.registerInitialFilter(edgeFilter);
        this.addFilter(glowFilter);
        this.addFilter(textureBlendFilter);
        this.addFilter(toneFilter);
        this.registerTerminalFilter(textLabelFragment);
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
        // Any unmatched key returns 0 rather than failing; a null name throws NullPointerException
        // from equals.
        return 0f;
    }

    @Override
    public void setFloats(String arrayName, float[] array) {
        // Every array parameter goes to the blur stage whatever its name.
        this.glowFilter.setFloats(arrayName, array);
    }

    @Override
    public void setFloat(String name, float value) {
        // Fuzziness goes to the blur and the three colour keys to the tone filter; other names are
        // ignored.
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

}
