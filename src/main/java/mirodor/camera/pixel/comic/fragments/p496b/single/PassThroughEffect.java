/*
 * A BaseEffect whose fragment shader source is whatever ResourceUtils.decode returns; the two
 * single-chain groups use it as their terminal stage.
 */
package mirodor.camera.pixel.comic.fragments.p496b.single;

import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class PassThroughEffect extends BaseEffect {
    @Override
    public String getFragmentShader() {
        return ResourceUtils.decode("");
    }
}
