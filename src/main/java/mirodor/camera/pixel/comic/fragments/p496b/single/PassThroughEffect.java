package mirodor.camera.pixel.comic.fragments.p496b.single;

import mirodor.camera.pixel.comic.egls.EglCore;
import mirodor.camera.pixel.comic.imageprocessing.filters.BaseEffect;

public class PassThroughEffect extends BaseEffect {
    @Override
    public String getEffectName() {
        return EglCore.decode("");
    }
}
