package mirodor.camera.pixel.collagetemplate.gpu.utils;

import android.content.res.Resources;

/**
 * Screen unit conversion for the filter previews.
 */
public class UIUtil {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
