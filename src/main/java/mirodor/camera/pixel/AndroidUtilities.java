package mirodor.camera.pixel;

import android.content.res.Resources;

public class AndroidUtilities {

    /** Density-independent pixels to pixels, rounded up as the screen density gives them. */
    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
