/*
 * Path brush that draws a line of white stars glowing in the chosen colour; setColor sets both the
 * shadow and the dash shapes.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import mirodor.camera.pixel.collagetemplate.drawingview.Calc.CalcStar;

public class StarLine extends PathBrush {

    public StarLine(int width, int height) {
        super(width, height);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        mPaint.setColor(-1);
        // Paint stays white (-1); the colour shows only through the shadow of radius 30, offset 5
        // pixels right and down.
        mPaint.setShadowLayer(30f, 5f, 5f, c);

        // Stars of size 80, every 60 pixels, phase 5; ROTATE aligns each star with the path
        // direction.
        PathEffect effect = new PathDashPathEffect(new CalcStar().calcShape(80), 60, 5, PathDashPathEffect.Style.ROTATE);
        mPaint.setPathEffect(effect);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }
}
