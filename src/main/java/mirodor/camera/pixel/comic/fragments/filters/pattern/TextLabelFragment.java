/*
 * Supplies the fragment shader source for a BaseEffect subclass, produced by passing a string
 * through ResourceUtils.decode.
 */
package mirodor.camera.pixel.comic.fragments.filters.pattern;

import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class TextLabelFragment extends BaseEffect {
    @Override
    public String getFragmentShader() {
        return ResourceUtils.decode("");
    }
}
