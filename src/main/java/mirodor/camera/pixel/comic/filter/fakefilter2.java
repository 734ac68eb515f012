/*
 * Provides the filter keyed "fake". Its effect is a fakefilhandler, and its controls are contrast,
 * brightness and saturation sliders.
 */
package mirodor.camera.pixel.comic.filter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class fakefilter2 extends BaseFilter {
    private static String filterKey = "fake";

    /**
     * Every construction stores true under "fake" in TinyDb, which FilterPanel reads to hide this
     * item's badge.
     */
    public fakefilter2(Context context) {
        this.prefKey = filterKey;
        this.icon = R.drawable.ca01;
        TinyDb tinyDb = new TinyDb(context);
        tinyDb.putBoolean(prefKey, true);
    }

    @Override
    public BaseEffect createHandler(Context context) {
        // Caching the effect in handler lets addControls pass that same effect to each of its
        // rows.
        this.handler = new fakefilhandler(context);
        return this.handler;
    }

    @Override
    public void addControls(LinearLayout linearLayout, Activity activity) {
        // handler must already be created, because each row reads its starting value from it.
        linearLayout.addView(super.createSeekRow(EffectParamKeys.contrastParam, activity, this.handler), linearLayout.getChildCount());
        linearLayout.addView(super.createSeekRow(EffectParamKeys.brightnessParam, activity, this.handler), linearLayout.getChildCount());
        linearLayout.addView(super.createSeekRow(EffectParamKeys.saturationParam, activity, this.handler), linearLayout.getChildCount());

    }
}
