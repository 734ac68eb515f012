/*
 * Routes runtime parameters by key to the two stages kept as fields: the fuzziness key goes to the
 * BlurFilter in edgeDetect, and contrast, brightness and saturation go to the ColorAdjustFilter in
 * toneCurve. The wiring fixes the data flow as c, then blend, then edgeDetect, then toneCurve,
 * then tf, and back out to this group.
 */
package mirodor.camera.pixel.comic.fragments.popart;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.TextureBlendFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

/**
 * Pop-art filter chain: contrast, edge filter, blur, colour adjustment and
 * finally a blend with the given texture.
 */

public class PopArtAdjustFilter extends FilterGroup {

    /**
     * Kept as a field, unlike the other stages, so the parameter methods can still reach the blur
     * stage after construction.
     */
    BlurFilter edgeDetect;
    ColorAdjustFilter toneCurve = new ColorAdjustFilter();

    public PopArtAdjustFilter(Context context, int texture) {
        super();
        EdgeFilter blend = new EdgeFilter(1, 3, 0.03f);
        edgeDetect = new BlurFilter(context, 1, 9);

        ContrastFilter c = new ContrastFilter(-2, 2);


        // These are starting values only; setFloat with the contrast or brightness key later
        // writes to this same toneCurve object.
        toneCurve.setContrast(1.3f);
        toneCurve.setBrightness(-0.05f);


        TextureBlendFilter tf = new TextureBlendFilter(context, texture, 1);

        // The addTarget calls alone set the processing order, so reordering them changes the image
        // path.
        c.addTarget(blend);
        blend.addTarget(edgeDetect);
        edgeDetect.addTarget(toneCurve);
        toneCurve.addTarget(tf);
        tf.addTarget(this);

        // Only c is the entry point and only tf the exit. The middle stages are added in an order
        // that differs from the flow, which the addTarget wiring above decides.
        this.registerInitialFilter(c);

        this.addFilter(edgeDetect);
        this.addFilter(blend);
        this.addFilter(toneCurve);
        this.registerTerminalFilter(tf);
    }


    @Override
    public float getFloat(String s) {
        // Any other key returns 0. A null key throws NullPointerException because s is the
        // receiver of equals.
        if (s.equals(EffectParamKeys.fuzzinessParam))
            return edgeDetect.getFloat(s);
        else if (s.equals(EffectParamKeys.contrastParam))
            return toneCurve.getFloat(s);
        else if (s.equals(EffectParamKeys.brightnessParam))
            return toneCurve.getFloat(s);
        else if (s.equals(EffectParamKeys.saturationParam))
            return toneCurve.getFloat(s);
        return 0;
    }

    @Override
    public void setFloats(String s, float[] vals) {
        // Forwards every key, without checking it, so array-valued parameters can only ever reach
        // the blur stage.
        edgeDetect.setFloats(s, vals);
    }

    @Override
    public void setFloat(String s, float val) {
        // Unmatched keys are silently ignored here, while getFloat answers them with 0.
        if (s.equals(EffectParamKeys.fuzzinessParam))
            edgeDetect.setFloat(s, val);
        else if (s.equals(EffectParamKeys.contrastParam))
            toneCurve.setFloat(s, val);
        else if (s.equals(EffectParamKeys.brightnessParam))
            toneCurve.setFloat(s, val);
        else if (s.equals(EffectParamKeys.saturationParam))
            toneCurve.setFloat(s, val);
    }

}
