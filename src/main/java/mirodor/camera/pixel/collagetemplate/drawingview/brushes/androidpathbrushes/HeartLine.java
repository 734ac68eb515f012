/*
 * Path brush that draws a line of white hearts glowing in the chosen colour; setColor sets both
 * the shadow and the dash shapes.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import mirodor.camera.pixel.collagetemplate.drawingview.Calc.CalcHeart;

public class HeartLine extends PathBrush {

    public HeartLine(int width, int height) {
        super(width, height);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        mPaint.setColor(-1);
        // -1 keeps the hearts white; the colour appears only in the shadow of radius 30, offset 5
        // right and down.
        mPaint.setShadowLayer(30f, 5f, 5f, c);

        // Hearts of size 80, every 60 pixels, phase 5; TRANSLATE keeps them upright instead of
        // turning with the path.
        PathEffect effect = new PathDashPathEffect(new CalcHeart().calcShape(80), 60, 5, PathDashPathEffect.Style.TRANSLATE);
        mPaint.setPathEffect(effect);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }
}
