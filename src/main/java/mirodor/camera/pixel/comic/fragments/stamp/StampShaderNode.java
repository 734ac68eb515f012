package mirodor.camera.pixel.comic.fragments.stamp;

import mirodor.camera.pixel.comic.egls.XorStringDecoderE;
import mirodor.camera.pixel.comic.imageprocessing.filters.BaseEffect;

public class StampShaderNode extends BaseEffect {

    public StampShaderNode() {

    }

    @Override
    public String getFragmentSource() {
        return XorStringDecoderE.decode("");
    }
}
