package mirodor.camera.pixel.comic.fragments.filters.pattern;

import mirodor.camera.pixel.comic.egls.XorStringDecoderD;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class TextLabelFragment extends BaseEffect {
    @Override
    public String getLabel() {
        return XorStringDecoderD.decode("");
    }
}
