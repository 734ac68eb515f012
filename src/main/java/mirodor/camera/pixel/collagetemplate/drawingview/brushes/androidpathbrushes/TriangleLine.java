/*
 * Path brush that draws a line of white triangles glowing in the chosen colour; setColor sets both
 * the shadow and the dash shapes.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import mirodor.camera.pixel.collagetemplate.drawingview.Calc.CalcTriangle;

public class TriangleLine extends PathBrush {

    public TriangleLine(int width, int height) {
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

        // Triangles of size 40, every 30 pixels, starting 10 in; ROTATE turns each one to point
        // along the path.
        PathEffect effect = new PathDashPathEffect(new CalcTriangle().calcShape(40), 30, 10, PathDashPathEffect.Style.ROTATE);
        mPaint.setPathEffect(effect);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }
}
