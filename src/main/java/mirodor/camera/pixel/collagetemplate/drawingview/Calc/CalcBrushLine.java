/*
 * Builds a slanted parallelogram bristle centred on (0,0). For size 20, h=10 and the width is 2,
 * giving corners (-5,10), (-3,10), (7,-10) and (5,-10); the width never drops below 1 pixel.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.Calc;

import android.graphics.Path;

/** A slanted bristle: a thin parallelogram, {@code size} tall. */
public class CalcBrushLine implements ICalcShape {
    @Override
    public Path calcShape(int size) {
        float h = size / 2f;
        float w = Math.max(1f, size / 10f);
        Path path = new Path();
        path.moveTo(-h / 2f, h);
        path.lineTo(-h / 2f + w, h);
        path.lineTo(h / 2f + w, -h);
        path.lineTo(h / 2f, -h);
        path.close();
        return path;
    }
}
