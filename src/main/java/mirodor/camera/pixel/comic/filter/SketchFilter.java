/*
 * Defines a sketch style: createHandler stores a new ComicEffectGroup in the inherited handler
 * field, and addControls binds fuzziness, contrast and brightness slider rows to whatever that
 * field holds when it runs.
 */
package mirodor.camera.pixel.comic.filter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.pattern.ComicEffectGroup;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class SketchFilter extends BaseFilter {
    private static String styleName = "sketch";

    /**
     * Only sets the preference key from the static style name; the context argument is not used.
     */
    public SketchFilter(Context context) {
        prefKey = styleName;
    }

    @Override
    public BaseEffect createHandler(Context context) {
        handler = new ComicEffectGroup(context);
        return handler;
    }

    @Override
    public void addControls(LinearLayout controlLayout, final Activity activity) {

        // Each row is added at the current child count, so rows land after any existing children
        // in call order: fuzziness, contrast, brightness.
        View view_sliderwedan = super.createSeekRow(
                EffectParamKeys.fuzzinessParam, activity, handler);
        controlLayout.addView(view_sliderwedan, controlLayout.getChildCount());

        View view_sliderkontras = super.createSeekRow(
                EffectParamKeys.contrastParam, activity, handler);
        controlLayout.addView(view_sliderkontras, controlLayout.getChildCount());

        View view_sliderbrightness = super.createSeekRow(
                EffectParamKeys.brightnessParam, activity, handler);
        controlLayout.addView(view_sliderbrightness, controlLayout.getChildCount());

    }
}
