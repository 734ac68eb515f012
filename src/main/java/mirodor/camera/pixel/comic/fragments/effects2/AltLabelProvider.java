package mirodor.camera.pixel.comic.fragments.effects2;

import mirodor.camera.pixel.comic.egls.XorStringDecoderC;

public class AltLabelProvider extends TextureAllocFilter {
    @Override public String getLabel() { return XorStringDecoderC.decode(""); }
}
