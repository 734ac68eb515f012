package mirodor.camera.pixel.editor.widget.core.util;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to pixels at the screen's density. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
