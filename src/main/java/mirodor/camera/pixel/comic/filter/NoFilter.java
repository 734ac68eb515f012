/*
 * Provides the empty choice sent when the selection is cleared; it adds no controls and supplies a
 * GrayFilter as its effect.
 */
package mirodor.camera.pixel.comic.filter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;
import mirodor.camera.pixel.comic.imageprocessing.filter.color.GrayFilter;

public class NoFilter extends BaseFilter {
    private static String noFilterLabel = "no filter";

    public NoFilter(Context context) {
    }

    @Override
    public BaseEffect createHandler(Context context) {
        return new GrayFilter();
    }

    @Override
    public void addControls(LinearLayout linearLayout, Activity activity) {
    }
}
