/*
 * Brush whose paint carries a solid blur mask filter, so each stroke keeps a hard core with a soft
 * halo around it; only setColor changes the paint.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.BlurMaskFilter;

public class BlurMaskBrush extends PathBrush {

    public BlurMaskBrush(int width, int height) {
        super(width, height);

        // Blur radius 15 in pixels; SOLID draws the shape unblurred inside and blurs only outside
        // its edge.
        BlurMaskFilter filter = new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID);
        mPaint.setMaskFilter(filter);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        mPaint.setColor(c);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }
}
