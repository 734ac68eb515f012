/*
 * Builds a fixed chain that runs color adjustment, then an edge pass, then a pattern overlay, then
 * a blur. The chain starts with contrast 1.5 and brightness -0.05, an edge scale of 8 and the
 * pattern7 drawable. Parameter calls are routed by key. Fuzziness goes to the blur. Contrast,
 * brightness and saturation go to the color adjustment. Other keys are ignored on set and read as
 * 0 on get. Every array parameter goes to the blur.
 */
package mirodor.camera.pixel.comic.fragments.pattern2;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class PatternGroup extends FilterGroup {
    ColorAdjustFilter group;
    BlurFilter outputFilter;
    EdgeFilter halftoneFilter;
    /**
     * The scale is read only when the edge filter is built, so changing it afterwards does not
     * reach that filter.
     */
    float scale = 8.0f;


    public PatternGroup(Context context) {
        this.group = new ColorAdjustFilter();
        this.group.setContrast(1.5f);
        this.group.setBrightness(-0.05f);
        this.halftoneFilter = new EdgeFilter(1, this.scale, 0.05f);
        // No field holds the pattern filter, so none of the setters below can reach it.
        BitmapTexture bitmapTexture = new BitmapTexture(context, R.drawable.pattern7);
        this.group.addTarget(this.halftoneFilter);
        this.outputFilter = new BlurFilter(context, 2.0f, 13.0f);
        this.halftoneFilter.addTarget(bitmapTexture);
        bitmapTexture.addTarget(this.outputFilter);
        this.outputFilter.addTarget(this);
        registerInitialFilter(this.group);
        addFilter(this.halftoneFilter);
        addFilter(bitmapTexture);
        // The blur is the last stage of the chain, and its output is the group's result.
        registerTerminalFilter(this.outputFilter);
    }

    @Override
    public void setFloat(String key, float value) {
        // Any key other than these four is ignored, with no error.
        if (key.equals(EffectParamKeys.FUZZINESS)) {
            this.outputFilter.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.CONTRAST)) {
            this.group.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.BRIGHTNESS)) {
            this.group.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.SATURATION)) {
            this.group.setFloat(key, value);
        }
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.FUZZINESS)) {
            return this.outputFilter.getFloat(key);
        }
        if (key.equals(EffectParamKeys.CONTRAST)) {
            return this.group.getFloat(key);
        }
        if (key.equals(EffectParamKeys.BRIGHTNESS)) {
            return this.group.getFloat(key);
        }
        // An unrecognised key reads as 0 rather than failing.
        return key.equals(EffectParamKeys.SATURATION) ? this.group.getFloat(key) : 0.0f;
    }

    @Override
    public void setFloats(String key, float[] value) {
        // Every array parameter is sent to the blur stage, whatever its key.
        this.outputFilter.setFloats(key, value);
    }
}
