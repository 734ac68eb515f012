/*
 * Returns a clockwise circle centred on (0,0) whose diameter equals size.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.Calc;

import android.graphics.Path;

public class CalcCircle implements ICalcShape {
    @Override
    public Path calcShape(int size) {
        Path path = new Path();
        path.addCircle(0, 0, size / 2f, Path.Direction.CW);
        return path;
    }
}
