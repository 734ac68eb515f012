/*
 * Runs one linear chain: a contrast filter, an edge filter, a blur, a colour adjustment, then a
 * BitmapTextureFilter that combines the result with the texture2 drawable at intensity 1. The
 * contrast filter is the only entry point, and the bitmap stage is the output. The blur and
 * colour-adjust stages are kept as fields so slider keys can reach them. With no grain branch
 * here, saturation also goes to the colour adjustment.
 */
package mirodor.camera.pixel.comic.fragments.filters.texture2;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class TextureFilter extends FilterGroup {

    /**
     * Created at field initialisation, before the constructor body sets contrast 1.3 and
     * brightness -0.05.
     */
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    /**
     * Holds the blur stage, which gets the fuzziness key and all setFloats calls.
     */
    BlurFilter edgeFilter;

    public TextureFilter(Context context) {
        EdgeFilter edgeFilter2 = new EdgeFilter(1,3f,0.03f);
        edgeFilter = new BlurFilter(context, 1f, 9f);
        ContrastFilter contrastFilter = new ContrastFilter(-2f, 2);

        colorAdjust.setContrast(1.3f);
        colorAdjust.setBrightness(-0.05f);


        // The bitmap stage's intensity is the int 1, which reaches its shader as 1.0.
        BitmapTextureFilter overFilter = new BitmapTextureFilter(context, R.drawable.texture2, 1);

        // Each stage feeds the next, and the bitmap stage is registered only as the terminal
        // filter, not through addFilter.
        contrastFilter.addTarget(edgeFilter2);
        edgeFilter2.addTarget(edgeFilter);
        edgeFilter.addTarget(colorAdjust);
        colorAdjust.addTarget(overFilter);
        overFilter.addTarget(this);

        // Only the contrast filter receives the group's input.
        registerInitialFilter(contrastFilter);
        addFilter(edgeFilter);
        addFilter(edgeFilter2);
        addFilter(colorAdjust);

        registerTerminalFilter(overFilter);
    }

    @Override
    public void setFloat(String key, float value) {
        // A null key throws here, and keys not matched below are ignored.
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            edgeFilter.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            colorAdjust.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            colorAdjust.setFloat(key, value);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            // Unlike the fabric groups, saturation goes to the colour adjustment unscaled.
            colorAdjust.setFloat(key, value);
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
            // Saturation reads back from the colour adjustment unchanged, matching setFloat.
            return colorAdjust.getFloat(key);
        }
        // Unknown keys read back as 0.
        return 0;
    }

    @Override
    public void setFloats(String key, float[] valueArray) {
        // Forwards every array to the blur stage, whatever the key.
        edgeFilter.setFloats(key, valueArray);
    }

}
