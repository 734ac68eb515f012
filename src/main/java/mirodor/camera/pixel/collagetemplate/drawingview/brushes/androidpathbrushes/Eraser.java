/*
 * Brush whose strokes wipe pixels to transparent instead of painting; colour, alpha and shadow
 * calls are ignored.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class Eraser extends PathBrush {
    private static final String TAG = "Eraser";

    public Eraser(int width, int height) {
        super(width, height);

        // CLEAR sets every covered pixel to transparent whatever the source colour, so the colour
        // below only matters for coverage.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {

    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }


}
