package mirodor.camera.pixel.comic.fragments.effects2;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;

/**
 * The soft stage of the comic chains, built from the parts beside it: the input is copied into a
 * float texture, blurred at half size in two passes (SigmaFilter with the fixed sigma given
 * first, then AltLabelProvider), and SketchFilter joins the sharp copy (slot 0) with the blurred
 * one (slot 1). Fuzziness is SketchFilter's sigma; the face arrays go to SketchFilter too.
 */
public class BlurFilter extends FilterGroup {
    private final SketchFilter sketchFilter;

    public BlurFilter(Context context, float blurSigma, float fuzziness) {
        PlainTextureFilter copyFilter = new PlainTextureFilter();
        SigmaFilter sigmaFilter = new SigmaFilter(blurSigma);
        AltLabelProvider secondPass = new AltLabelProvider();
        sketchFilter = new SketchFilter();
        copyFilter.addTarget(sigmaFilter);
        sigmaFilter.addTarget(secondPass);
        copyFilter.addTarget(sketchFilter);
        secondPass.addTarget(sketchFilter);
        sketchFilter.registerInput(copyFilter, 0);
        sketchFilter.registerInput(secondPass, 1);
        sketchFilter.addTarget(this);
        registerInitialFilter(copyFilter);
        addFilter(sigmaFilter);
        addFilter(secondPass);
        registerTerminalFilter(sketchFilter);
        sketchFilter.setSigma(fuzziness);
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            return sketchFilter.getSigma();
        }
        return 0f;
    }

    @Override
    public void setFloat(String key, float value) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            sketchFilter.setSigma(value);
            markDirty();
        }
    }

    @Override
    public void setFloats(String key, float[] values) {
        sketchFilter.setFloats(key, values);
    }
}
