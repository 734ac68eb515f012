/*
 * Supplies this filter's fragment shader as whatever ResourceUtils.decode returns for its literal
 * argument.
 */
package mirodor.camera.pixel.comic.fragments.effects2;

import mirodor.camera.pixel.comic.activity.ResourceUtils;

public class AltLabelProvider extends TextureAllocFilter {
    @Override public String getFragmentShader() { return ResourceUtils.decode(""); }
}
