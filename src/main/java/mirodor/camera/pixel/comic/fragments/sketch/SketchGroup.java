/*
 * Blends two branches of the input frame and passes the result through a comic stage. One branch
 * applies a contrast reduction (0.8) and then a texture overlay built from the given drawable. The
 * other branch adds grain directly to the input. The blend takes the overlay as input 0 and the
 * grain as input 1. The saturation key is reused to control grain strength, and fuzziness and
 * array parameters go to the comic stage.
 */
package mirodor.camera.pixel.comic.fragments.sketch;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.filters.texture.TextureOverlayFilter;
import mirodor.camera.pixel.comic.fragments.effects2.ComicFilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.grain.GrainFilter;

public class SketchGroup extends FilterGroup {
    ColorAdjustFilter sketchGroup;
    ComicFilterGroup outputFilter;
    GrainFilter edgeFilter;
    /**
     * This is the grain strength. It is exposed through the saturation key scaled by ten, so the
     * default of 1.2 reads back as 12.
     */
    float strength = 1.2f;


    public SketchGroup(Context context, boolean z, int i) {
        this.sketchGroup = new ColorAdjustFilter();
        this.sketchGroup.setContrast(0.8f);
        TextureOverlayFilter textureOverlayFilter = new TextureOverlayFilter(context, i, 2.0f, 6.0f, 0.6f);
        this.edgeFilter = new GrainFilter(this.strength);
        BlendFilter blendFilter = new BlendFilter();
        this.outputFilter = new ComicFilterGroup(context);
        this.sketchGroup.addTarget(textureOverlayFilter);
        textureOverlayFilter.addTarget(blendFilter);
        this.edgeFilter.addTarget(blendFilter);
        blendFilter.addTarget(this.outputFilter);
        this.outputFilter.addTarget(this);
        // These calls pin the overlay branch to blend slot 0 and the grain branch to slot 1.
        blendFilter.registerInput(textureOverlayFilter, 0);
        blendFilter.registerInput(this.edgeFilter, 1);
        registerInitialFilter(this.sketchGroup);
        addFilter(textureOverlayFilter);
        addFilter(blendFilter);
        // Grain is a second entry point, so it works on the group's input frame rather than on the
        // contrast-adjusted one.
        registerInitialFilter(this.edgeFilter);
        registerTerminalFilter(this.outputFilter);
    }

    @Override
    public void setFloat(String key, float value) {
        if (key.equals(EffectParamKeys.FUZZINESS)) {
            this.outputFilter.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.SATURATION)) {
            // Saturation is reused as grain strength. For example, a value of 15 becomes a
            // strength of 1.5.
            this.strength = value / 10.0f;
            this.edgeFilter.setStrength(this.strength);
        } else {
            // Every other key, such as contrast or brightness, goes to the color adjustment at the
            // head of the overlay branch.
            this.sketchGroup.setFloat(key, value);
        }
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.FUZZINESS)) {
            return this.outputFilter.getFloat(key);
        }
        // This multiplication reverses the division in setFloat, so a saturation value reads back
        // as it was set, up to float rounding.
        return key.equals(EffectParamKeys.SATURATION) ? this.strength * 10.0f : this.sketchGroup.getFloat(key);
    }

    @Override
    public void setFloats(String key, float[] value) {
        // Every array parameter goes to the comic output stage.
        this.outputFilter.setFloats(key, value);
    }
}
