/*
 * Brush whose paint has an emboss mask filter, giving strokes a raised, lit look; setColor only
 * changes the base colour.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.EmbossMaskFilter;

public class EmbossMaskBrush extends PathBrush {

    public EmbossMaskBrush(int width, int height) {
        super(width, height);

        // Light direction (1, 5, 1), ambient light 0.5, specular exponent 10 and blur radius 7.5
        // pixels before the lighting is applied.
        EmbossMaskFilter filter = new EmbossMaskFilter(new float[] {1,5,1}, 0.5f, 10, 7.5f);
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
