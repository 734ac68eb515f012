/*
 * Builds a sketch-style preset. The incoming frame goes both to a tone filter and to one side of a
 * blend. The toned image is traced by an edge filter, whose output feeds both the pattern texture
 * filter and the blend's other side. The pattern result and the blend result are merged and then
 * blurred before reaching this group's targets. Fuzziness routes to the final blur, and contrast,
 * brightness and saturation route to the tone filter at the head of the chain.
 */
package mirodor.camera.pixel.comic.fragments.presets.sketch;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.blend.MergeFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class SketchFilter extends FilterGroup {

    /**
     * Created inline while the merge stage is wired, and also registered as the terminal filter.
     */
    BlurFilter blurFilter;
    EdgeFilter edgeFilter;
    /**
     * Read only when the edge filter is built, so later changes to it do not reach the edge
     * filter.
     */
    float radius = 8;
    ColorAdjustFilter toneGroup = new ColorAdjustFilter();

    @Override
    public void setFloat(String paramsKey, float value) {
        // Keys are matched with equals, so a null key throws NullPointerException. Unmatched keys
        // change nothing.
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
        // Every array key is forwarded to the final blur regardless of its name.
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

        // Any key not routed above returns 0.
        return 0;
    }

    public SketchFilter(Context context) {
        // This starting tone sits upstream of edge detection, so the edges are traced from the
        // adjusted image.
        this.toneGroup.setContrast(1.5f);
        this.toneGroup.setBrightness(0.05f);
        edgeFilter = new EdgeFilter(1, radius, 0.03f);

        BlendFilter blendFilter1 = new BlendFilter();

        PatternTextureFilter patternTextureFilter = new PatternTextureFilter(context, R.drawable.pattern7);



        MergeFilter mergeFilter = new MergeFilter();

        this.toneGroup.addTarget(edgeFilter);
        edgeFilter.addTarget(patternTextureFilter);
        // the blend's second input: the photo is multiplied by its edge lines
        edgeFilter.addTarget(blendFilter1);
        // Both the blend and the pattern filter feed the merge, whose input slots are then
        // assigned explicitly.
        blendFilter1.addTarget(mergeFilter);
        patternTextureFilter.addTarget(mergeFilter);
        // pattern output feeds input 0 of the merge, the blend output input 1
        mergeFilter.registerInput(patternTextureFilter, 0);
        mergeFilter.registerInput(blendFilter1, 1);
        // The blur field is assigned inside this call, so it is null until this point. It receives
        // the merged result.
        mergeFilter.addTarget(blurFilter = new BlurFilter(context, 2, 12));
        blurFilter.addTarget(this);

        // There are two entry points. The frame reaches the tone filter and also goes straight
        // into the blend, whose other input is the edge output.
        registerInitialFilter(this.toneGroup);
        registerInitialFilter(blendFilter1);

        // The blend, tone and blur filters are not added here; the group knows them only as
        // initial or terminal filters.
        addFilter(edgeFilter);
        addFilter(patternTextureFilter);
        addFilter(mergeFilter);

        registerTerminalFilter(blurFilter);
    }
}
