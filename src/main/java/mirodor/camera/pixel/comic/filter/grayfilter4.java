/*
 * Defines a grey style filter: the constructor sets the preference key and icon, createHandler
 * stores a new grayfhandlr4 in the inherited handler field, and addControls binds contrast and
 * brightness slider rows to whatever that field holds when it runs.
 */
package mirodor.camera.pixel.comic.filter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.styles.pattern.grayfhandlr4;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class grayfilter4 extends BaseFilter {
    private static String styleName = "grey";

    /**
     * The context argument is not used; only the key and icon are set.
     */
    public grayfilter4(Context context) {
        prefKey = styleName;
        icon = R.drawable.ca08;
    }

    @Override
    public void addControls(LinearLayout controlLayout, final Activity activity) {
        // Adding at getChildCount places each row after the existing children, so contrast comes
        // before brightness.
        View view_sliderkontras = super.createSeekRow(
                EffectParamKeys.contrastParam, activity, handler);
        controlLayout.addView(view_sliderkontras, controlLayout.getChildCount());


        View view_sliderbrightness = super.createSeekRow(
                EffectParamKeys.brightnessParam, activity, handler);
        controlLayout.addView(view_sliderbrightness, controlLayout.getChildCount());
    }

    @Override
    public BaseEffect createHandler(Context context) {
        handler = new grayfhandlr4(context);
        return handler;
    }
}
