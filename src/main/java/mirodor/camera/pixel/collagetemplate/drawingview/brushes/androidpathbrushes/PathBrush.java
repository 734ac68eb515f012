package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.Paint;

import mirodor.camera.pixel.collagetemplate.drawingview.brushes.Brush;

/** A brush drawn as a stroked android Path (see PathBrushRenderer), round at ends and joints. */
public abstract class PathBrush extends Brush {

    public PathBrush(int minSizeInPixel, int maxSizeInPixel) {
        super(minSizeInPixel, maxSizeInPixel);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(getSizeInPixel());
    }

    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        super.setSizeInPercentage(sizeInPercentage);
        mPaint.setStrokeWidth(getSizeInPixel());
    }
}
