/*
 * Builds one Path from touch events and draws it with the paint taken from the current brush.
 * Points arrive as interleaved x, y floats in the event's mPoints. A down event starts a new path,
 * and move and up events extend it. setBrush must be called before draw, because the paint starts
 * out null.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import mirodor.camera.pixel.collagetemplate.drawingview.DrawingEvent;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.Brush;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.BrushRenderer;

public class PathBrushRenderer implements BrushRenderer {

    public Path mPath = new Path();
    private Path mPath1;
    public Paint mCurrentPathToolPaint;

    @Override
    public void onTouch(DrawingEvent event) {
        // len bounds the indices read from mPoints; pairs are read while i + 1 < len, so an odd
        // trailing value is skipped.
        int len = event.size();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Clears the previous stroke so each touch-down begins a fresh path.
                mPath.reset();
                // The first pair is the start point; any further pairs in the same event become
                // line segments.
                mPath.moveTo(event.mPoints[0], event.mPoints[1]);
                for (int i = 2; i + 1 < len; i += 2) {
                    mPath.lineTo(event.mPoints[i], event.mPoints[i + 1]);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                // Every pair, starting from index 0, is joined to the path with straight lines.
                for (int i = 0; i + 1 < len; i += 2) {
                    mPath.lineTo(event.mPoints[i], event.mPoints[i + 1]);
                }
                break;
            }
            // Other actions leave the path unchanged.
            default:
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mCurrentPathToolPaint);
    }

    @Override
    public void setBrush(Brush brush) {
        mCurrentPathToolPaint = brush.getPaint();
    }
}
