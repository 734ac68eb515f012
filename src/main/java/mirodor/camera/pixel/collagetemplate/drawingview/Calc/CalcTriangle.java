/*
 * Builds a triangle centred on (0,0). For size 20 the tip is at (10,0) and the back corners at
 * (-10,-10) and (-10,10).
 */
package mirodor.camera.pixel.collagetemplate.drawingview.Calc;

import android.graphics.Path;

/** Triangle pointing along the stroke (the +x direction). */
public class CalcTriangle implements ICalcShape {
    @Override
    public Path calcShape(int size) {
        float h = size / 2f;
        Path path = new Path();
        path.moveTo(h, 0);
        path.lineTo(-h, -h);
        path.lineTo(-h, h);
        path.close();
        return path;
    }
}
