/*
 * Chains six filters over each frame and offers a small parameter interface over that chain. The
 * constructor links contrast, bitmap adjustment, edge detection, texture overlay, blur and grain
 * in that order. It marks the first filter as the group's entry and the last as its exit, and adds
 * the others as members. Parameter calls are sent to the blur or to the bitmap adjustment filter
 * according to the key.
 */
package mirodor.camera.pixel.comic.fragments.effects;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.grain.GrainFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ComicFilterGroup extends FilterGroup {
    BaseEffect airyFilter;
    BlurFilter edgeFilter;
    /**
     * Default fuzziness, passed to the blur at construction. getFloat returns it until setFloat
     * changes it.
     */
    float intensity = 13.0F;

    public ComicFilterGroup(Context context) {
        airyFilter = new BitmapAdjustFilter(context, R.drawable.airy);
        ((BitmapAdjustFilter) airyFilter).setBrightness(-0.05f);
        TextureOverlayFilter overlayFilter = new TextureOverlayFilter(context, R.drawable.texture2);
        GrainFilter gainFilter = new GrainFilter(1.5f);
        edgeFilter = new BlurFilter(context, 2.0f, intensity);
        ContrastFilter contrastFilter = new ContrastFilter(-2.0f, 1);
        EdgeFilter edgeDetect = new EdgeFilter(1, 2.0f, 0.02f);

        // chain: contrast -> airy -> edge detect -> texture overlay -> blur -> gain -> group output
        contrastFilter.addTarget(airyFilter);
        airyFilter.addTarget(edgeDetect);

        edgeDetect.addTarget(overlayFilter);
        overlayFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(gainFilter);
        // The last filter targets the group itself, so the chain's result leaves through the
        // group.
        gainFilter.addTarget(this);

        // Contrast is the entry and is registered instead of added. Grain is registered as
        // terminal, and the four filters between them are added as ordinary members.
        registerInitialFilter(contrastFilter);

        addFilter(airyFilter);
        addFilter(overlayFilter);
        addFilter(edgeFilter);
        addFilter(edgeDetect);
        registerTerminalFilter(gainFilter);

    }

    @Override
    public void setFloats(String key, float[] value) {
        // Every array parameter goes to the blur, whatever its key.
        edgeFilter.setFloats(key, value);
    }

    @Override
    public void setFloat(String key, float value) {
        // Only the fuzziness key reaches the blur, and its value is cached so getFloat can answer
        // without asking the blur. Every other key goes to the bitmap adjustment filter.
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            intensity = value;
            edgeFilter.setFloat(key, value);
        } else {
            airyFilter.setFloat(key, value);
        }
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            // Returns the cached value, which is 13.0 until setFloat is called with this key.
            return intensity;
        }
        return airyFilter.getFloat(key);
    }
}
