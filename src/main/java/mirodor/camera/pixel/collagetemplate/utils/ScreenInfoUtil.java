package mirodor.camera.pixel.collagetemplate.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp, and dp to pixel conversion, from the display metrics.
 */
public class ScreenInfoUtil {

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float screenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }
}
