/*
 * Touch positions are mapped through the inverse of the view-fitting matrix into layer pixels,
 * added to the current Stroke, and drawn at once, one segment per new point, into the layer's
 * canvas. When the finger lifts, the finished stroke is recorded only if undo/redo is enabled.
 * Undo wipes the layer and replays the remaining strokes in order, while redo draws a single
 * stroke on top. onDraw shows the background and layer through the same matrix, and exportDrawing
 * composites them at layer resolution. The Paint objects are shared by all strokes, so each
 * segment sets its own mode and colour.
 */
package mirodor.camera.pixel.editor.draw.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mirodor.camera.pixel.editor.draw.brushes.BrushSettings;

/**
 * Free-hand drawing over an optional background image. Strokes (pen, calligraphy, eraser) are
 * drawn into a transparent layer the size of the background (or of the view when there is none);
 * the eraser clears that layer and leaves the background. Each finished stroke is kept so that
 * undo and redo can rebuild the layer.
 */
public class DrawingView extends View {

    public interface OnDrawListener {
        void onDraw();
    }

    /**
     * Points are stored interleaved as x, y pairs in layer pixels; count counts floats, so it is
     * always twice the number of points.
     */
    private static class Stroke {
        final int brush;
        final int color;
        final float width;
        float[] points = new float[16];
        int count;

        Stroke(int brush, int color, float width) {
            this.brush = brush;
            this.color = color;
            this.width = width;
        }

        void add(float x, float y) {
            // Capacity doubles when the next pair would not fit: the first 16 floats hold 8
            // points, and the 9th point grows the array to 32. Sizes and count stay even, so the
            // pair always fits after growing.
            if (count + 2 > points.length) {
                float[] grown = new float[points.length * 2];
                System.arraycopy(points, 0, grown, 0, count);
                points = grown;
            }
            points[count++] = x;
            points[count++] = y;
        }
    }

    private final BrushSettings brushSettings = new BrushSettings();
    /**
     * Strokes are kept in drawing order; replay must keep that order because an eraser stroke
     * clears only what was drawn before it.
     */
    private final List<Stroke> undoStack = new ArrayList<>();
    private final List<Stroke> redoStack = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * In CLEAR mode the eraser sets the layer pixels it covers to transparent, so the background
     * shows through.
     */
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Path segment = new Path();
    /**
     * Scratch buffer reused by addPoint, so no array is allocated per touch sample.
     */
    private final float[] point = new float[2];

    private Bitmap background;
    private Bitmap drawing;
    private Canvas drawingCanvas;
    private Stroke current;
    private boolean undoAndRedoEnable;
    private boolean touchEnabled = true;
    private OnDrawListener onDrawListener;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    /**
     * Strokes finished while recording is off stay in the layer but are not stored. An undo after
     * recording is turned back on wipes them along with the rest and does not replay them.
     */
    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedoEnable = enable;
        if (!enable) {
            undoStack.clear();
            redoStack.clear();
        }
    }

    public void setTouch(boolean touch) {
        touchEnabled = touch;
    }

    /** The drawing layer takes the image's size; earlier strokes are dropped. */
    public void setBackgroundImage(Bitmap bitmap) {
        // A null bitmap keeps the current layer and its pixels, yet the history below is still
        // dropped.
        background = bitmap;
        if (bitmap != null) {
            newDrawing(bitmap.getWidth(), bitmap.getHeight());
        }
        undoStack.clear();
        redoStack.clear();
        updateMatrix();
        invalidate();
    }

    private void newDrawing(int width, int height) {
        drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawingCanvas = new Canvas(drawing);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a background, the layer keeps the image's size and only the matrix follows the
        // view.
        if (background == null && w > 0 && h > 0) {
            // Without a background the layer follows the view's size; what was drawn is kept.
            Bitmap old = drawing;
            newDrawing(w, h);
            if (old != null) {
                // The old content is copied unscaled at the top-left corner, so shrinking the view
                // crops it.
                drawingCanvas.drawBitmap(old, 0, 0, null);
            }
        }
        updateMatrix();
    }

    /** Fits the layer into the view, centred, keeping its aspect ratio. */
    private void updateMatrix() {
        matrix.reset();
        if (drawing != null && getWidth() > 0 && getHeight() > 0) {
            // For example, a 1000x500 layer in a 500x500 view is scaled by 0.5 to 500x250 and
            // shifted down by 125.
            matrix.setRectToRect(new RectF(0, 0, drawing.getWidth(), drawing.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // With no layer, or a view of zero size, both matrices stay identity, so touches map one
        // to one.
        matrix.invert(inverse);
    }

    public void clear() {
        undoStack.clear();
        redoStack.clear();
        current = null;
        if (drawing != null) {
            drawing.eraseColor(0);
        }
        invalidate();
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        // The last stroke moves to the redo stack, then the layer is rebuilt from scratch by
        // replaying every stroke left, so undo costs grow with the stroke count.
        redoStack.add(undoStack.remove(undoStack.size() - 1));
        drawing.eraseColor(0);
        for (Stroke stroke : undoStack) {
            // Passing -2 draws the stroke's first dot and then all of its segments from index 0.
            drawStroke(stroke, -2);
        }
        invalidate();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        Stroke stroke = redoStack.remove(redoStack.size() - 1);
        undoStack.add(stroke);
        // No replay is needed, because the restored stroke belongs on top of everything still in
        // the layer.
        drawStroke(stroke, -2);
        invalidate();
    }

    public boolean isUndoStackEmpty() {
        return undoStack.isEmpty();
    }

    public boolean isRedoStackEmpty() {
        return redoStack.isEmpty();
    }

    /** The background (if any) with the drawing on top, at the background's size. */
    public Bitmap exportDrawing() {
        if (drawing == null) {
            return null;
        }
        // The result has the layer's size, not the view's; when there is a background, the layer
        // was created at the background's size.
        Bitmap result = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (background != null) {
            canvas.drawBitmap(background, 0, 0, bitmapPaint);
        }
        canvas.drawBitmap(drawing, 0, 0, bitmapPaint);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Both bitmaps are drawn in layer coordinates and fitted into the view by the matrix.
        canvas.concat(matrix);
        if (background != null) {
            canvas.drawBitmap(background, 0, 0, bitmapPaint);
        }
        if (drawing != null) {
            canvas.drawBitmap(drawing, 0, 0, bitmapPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means this view receives none of the rest of that
        // gesture.
        if (!touchEnabled || drawing == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int brush = brushSettings.getSelectedBrush();
                // The width is size × min(layer side) / 10, with a floor of 1 px. For example, the
                // default 0.25 on a 1000x800 layer gives 0.25 × 800 / 10 = 20 px.
                float width = Math.max(1f, brushSettings.getBrushSize(brush)
                        * Math.min(drawing.getWidth(), drawing.getHeight()) / 10f);
                current = new Stroke(brush, brushSettings.getColor(), width);
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke in progress, for example after touch was re-enabled
                // mid-gesture, is ignored.
                if (current == null) {
                    return false;
                }
                // Samples batched since the previous event are added too, so fast strokes do not
                // turn into long straight chords.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    return false;
                }
                addPoint(event.getX(), event.getY());
                // The stroke is already in the layer; the flag decides only whether undo can
                // remove it and replay can restore it.
                if (undoAndRedoEnable) {
                    undoStack.add(current);
                    redoStack.clear();
                }
                current = null;
                if (onDrawListener != null) {
                    onDrawListener.onDraw();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        current.add(point[0], point[1]);
        // count - 4 is the x index of the previous point, so only the newest segment is drawn. On
        // the first point, count is 2 and from is -2, so only the dot is drawn. On the second
        // point, count is 4 and from is 0, so the segment from (p0,p1) to (p2,p3) is drawn.
        drawStroke(current, current.count - 4);
    }

    /** Draws the stroke's segments from x index {@code from} on; a negative index adds the first dot. */
    private void drawStroke(Stroke stroke, int from) {
        float[] p = stroke.points;
        int start = Math.max(0, from);
        if (from < 0) {
            drawSegment(stroke, p[0], p[1], p[0], p[1]);
        }
        // The condition i + 3 < count ensures a full next point exists after index i.
        for (int i = start; i + 3 < stroke.count; i += 2) {
            drawSegment(stroke, p[i], p[i + 1], p[i + 2], p[i + 3]);
        }
    }

    private void drawSegment(Stroke stroke, float x0, float y0, float x1, float y1) {
        if (stroke.brush == BrushSettings.CALLIGRAPHY) {
            // A flat nib held at 45 degrees: the segment sweeps a parallelogram.
            float nx = stroke.width / 2f * 0.7071f;
            float ny = -nx;
            segment.reset();
            segment.moveTo(x0 - nx, y0 - ny);
            segment.lineTo(x0 + nx, y0 + ny);
            segment.lineTo(x1 + nx, y1 + ny);
            segment.lineTo(x1 - nx, y1 - ny);
            segment.close();
            fillPaint.setColor(stroke.color);
            // The shared stroke paint may still hold the eraser's CLEAR mode from an earlier
            // segment. The 1 px outline keeps a visible line when the parallelogram collapses to
            // zero area along the nib's direction.
            strokePaint.setXfermode(null);
            strokePaint.setColor(stroke.color);
            strokePaint.setStrokeWidth(1f);
            drawingCanvas.drawPath(segment, fillPaint);
            drawingCanvas.drawPath(segment, strokePaint);
            return;
        }
        strokePaint.setStrokeWidth(stroke.width);
        if (stroke.brush == BrushSettings.ERASER) {
            strokePaint.setXfermode(clearMode);
        } else {
            strokePaint.setXfermode(null);
            strokePaint.setColor(stroke.color);
        }
        // With a round cap, a point is drawn as a dot of the stroke's width, which is how a tap
        // without movement leaves a mark.
        if (x0 == x1 && y0 == y1) {
            drawingCanvas.drawPoint(x0, y0, strokePaint);
        } else {
            drawingCanvas.drawLine(x0, y0, x1, y1, strokePaint);
        }
    }
}
