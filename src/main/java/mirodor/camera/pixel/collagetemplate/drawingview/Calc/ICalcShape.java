package mirodor.camera.pixel.collagetemplate.drawingview.Calc;

import android.graphics.Path;

/** A closed shape about (0,0), {@code size} across, stamped along a stroke by a PathDashPathEffect. */
public interface ICalcShape {
    Path calcShape(int size);
}
