/*
 * A shader effect whose fragment source comes from ResourceUtils.decode; PatternFilterTwo uses it
 * as its terminal stage.
 */
package mirodor.camera.pixel.comic.fragments.presets.patterntwo;

import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class NamedFilterStub extends BaseEffect {
    @Override
    public String getFragmentShader() {
        return ResourceUtils.decode("");
    }
}
