/*
 * Path brush that, once setColor runs, stamps a brush-line shape along the stroke instead of
 * drawing a plain line; alpha and shadow calls leave the paint as it is.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import mirodor.camera.pixel.collagetemplate.drawingview.Calc.CalcBrushLine;

public class BrushLinePen extends PathBrush {

    public BrushLinePen(int width, int height) {
        super(width, height);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        mPaint.setColor(c);

        // Shape of size 40 is stamped every 30 pixels, starting 10 pixels in; TRANSLATE keeps each
        // stamp unrotated. The effect is rebuilt on every setColor call.
        PathEffect effect = new PathDashPathEffect(new CalcBrushLine().calcShape(40), 30, 10, PathDashPathEffect.Style.TRANSLATE);
        mPaint.setPathEffect(effect);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }
}
