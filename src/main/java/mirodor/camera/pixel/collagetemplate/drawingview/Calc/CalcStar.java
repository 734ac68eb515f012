/*
 * Builds a five-pointed star centred on (0,0) by walking ten vertices that alternate between the
 * outer and the inner radius.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.Calc;

import android.graphics.Path;

/** Five-pointed star; inner points at 0.4 of the outer radius. */
public class CalcStar implements ICalcShape {
    @Override
    public Path calcShape(int size) {
        Path path = new Path();
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? outer : inner;
            // Each vertex is 36 degrees on from the last, starting at -90 degrees so the first
            // point is straight up; for size 20 it is (0,-10), and the inner radius is 4.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (r * Math.cos(a));
            float y = (float) (r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
