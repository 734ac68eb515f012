/*
 * Base for brushes that fill and stroke the path, with bevelled joins and flat ends; it keeps the
 * stroke width equal to the brush's pixel size.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.Paint;

import mirodor.camera.pixel.collagetemplate.drawingview.brushes.Brush;

public abstract class PathBrushFill extends Brush {

    PathBrushFill(int width, int height) {
        super(width, height);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        super.setSizeInPercentage(sizeInPercentage);
        // Copies the pixel size into the stroke width, so each size change also changes the drawn
        // line.
        mPaint.setStrokeWidth(getSizeInPixel());
    }

    @Override
    public int getSizeForSafeCrop() {
        // Doubles the base margin, e.g. 20 becomes 40.
        return super.getSizeForSafeCrop() * 2;
    }
}
