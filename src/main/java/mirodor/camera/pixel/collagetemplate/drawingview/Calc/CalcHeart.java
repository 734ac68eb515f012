/*
 * Builds a heart around (0,0) from two mirrored cubic curves. For size 20, h=10, so the bottom
 * point is at (0,9) and the top notch at (0,-4).
 */
package mirodor.camera.pixel.collagetemplate.drawingview.Calc;

import android.graphics.Path;

/** Heart: two cubic lobes meeting at the bottom point. */
public class CalcHeart implements ICalcShape {
    @Override
    public Path calcShape(int size) {
        float h = size / 2f;
        Path path = new Path();
        path.moveTo(0, h * 0.9f);
        path.cubicTo(-h * 1.2f, 0, -h * 0.6f, -h * 1.1f, 0, -h * 0.4f);
        path.cubicTo(h * 0.6f, -h * 1.1f, h * 1.2f, 0, 0, h * 0.9f);
        path.close();
        return path;
    }
}
