/*
 * A BaseEffect with no setup of its own. Its fragment shader source is whatever XorDecoderB.decode
 * returns for its argument.
 */
package mirodor.camera.pixel.comic.fragments.stamp;

import mirodor.camera.pixel.comic.activity.XorDecoderB;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class StampShaderNode extends BaseEffect {

    public StampShaderNode() {

    }

    @Override
    public String getFragmentShader() {
        return XorDecoderB.decode("");
    }
}
