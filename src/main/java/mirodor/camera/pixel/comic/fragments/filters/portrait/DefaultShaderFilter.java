/*
 * An effect whose fragment shader source is what ResourceUtils.decode returns for an empty string,
 * computed on each call.
 */
package mirodor.camera.pixel.comic.fragments.filters.portrait;

import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class DefaultShaderFilter extends BaseEffect {
   
    @Override
    public String getFragmentShader() {
        return ResourceUtils.decode("");
    }
}
