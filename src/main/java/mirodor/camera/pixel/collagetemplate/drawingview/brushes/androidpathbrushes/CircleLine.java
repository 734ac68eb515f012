/*
 * Path brush that draws a line of white circles whose coloured glow comes from a shadow layer;
 * setColor sets both the glow and the dash shapes.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import mirodor.camera.pixel.collagetemplate.drawingview.Calc.CalcCircle;

public class CircleLine extends PathBrush {

    public CircleLine(int width, int height) {
        super(width, height);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        // -1 is opaque white, so the chosen colour shows only through the shadow.
        mPaint.setColor(-1);
        // Shadow blur radius 30, shifted 5 pixels right and down.
        mPaint.setShadowLayer(30f, 5f, 5f, c);

        // Circles of size 80, 60 pixels apart, starting 5 in; ROTATE turns each stamp to follow
        // the path.
        PathEffect effect = new PathDashPathEffect(new CalcCircle().calcShape(80), 60, 5, PathDashPathEffect.Style.ROTATE);
        mPaint.setPathEffect(effect);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }
}
