package mirodor.camera.pixel.collagetemplate.drawingview.brushes.stampbrushes;

import android.graphics.Canvas;

import mirodor.camera.pixel.collagetemplate.drawingview.brushes.Brush;

/** A brush that stamps an image every mStep pixels along the stroke. */
public abstract class StampBrush extends Brush {
    protected final int mStep;
    protected final int mDensity;

    public StampBrush(int maxSizeInPixel, int step, int density) {
        super(1, maxSizeInPixel);
        mStep = Math.max(1, step);
        mDensity = density;
    }

    public abstract void drawPoint(Canvas canvas, float x, float y);

    /** Stamps from lastPoint towards (x, y) and moves lastPoint along. */
    public abstract void drawFromTo(Canvas canvas, float[] lastPoint, float x, float y);
}
