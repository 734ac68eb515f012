/*
 * Provides the draw filter, whose effect is an ArtisticFilterGroup and whose controls are
 * fuzziness, contrast, brightness and saturation sliders.
 */
package mirodor.camera.pixel.comic.filter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.filters.texture.ArtisticFilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class DrawFilter extends BaseFilter {
    /**
     * Public and static, so BaseFilter also uses it as the default prefKey for every filter.
     */
    public static String drawKey = "draw";

    public DrawFilter(Context context) {
        this.prefKey =drawKey;
        this.icon = R.drawable.thumb_1;
    }

    @Override
    public void addControls(LinearLayout linearLayout, Activity activity) {
        // Each row is added at the current child count, so the rows appear in the order of these
        // calls.
        linearLayout.addView(super.createSeekRow(EffectParamKeys.fuzzinessParam, activity, this.handler), linearLayout.getChildCount());
        linearLayout.addView(super.createSeekRow(EffectParamKeys.contrastParam, activity, this.handler), linearLayout.getChildCount());
        linearLayout.addView(super.createSeekRow(EffectParamKeys.brightnessParam, activity, this.handler), linearLayout.getChildCount());
        linearLayout.addView(super.createSeekRow(EffectParamKeys.saturationParam, activity, this.handler), linearLayout.getChildCount());
    }

    @Override
    public BaseEffect createHandler(Context context) {
        // Caches the group in handler so obtainHandler reuses it and addControls can read from it.
        // This must run before addControls.
        this.handler = new ArtisticFilterGroup(context);
        return this.handler;
    }
}
