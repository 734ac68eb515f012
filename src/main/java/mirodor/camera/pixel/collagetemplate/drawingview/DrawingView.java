/*
 * Keeps the drawing in an offscreen ARGB bitmap and shows it by copying that bitmap in onDraw.
 * ACTION_DOWN snapshots the bitmap, and every later step restores the snapshot and redraws the
 * renderer's whole path. UP or CANCEL ends the stroke and may record it. Undo rebuilds the bitmap
 * from empty by replaying the recorded strokes, while redo paints one stroke back on top.
 */
package mirodor.camera.pixel.collagetemplate.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mirodor.camera.pixel.collagetemplate.drawingview.brushes.BrushSettings;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.PathBrushRenderer;

/**
 * Transparent drawing layer of the template editor. A stroke is drawn with the selected brush of
 * getBrushSettings() through a PathBrushRenderer into a bitmap the size of the view; the eraser
 * clears that bitmap. Finished strokes (path and a copy of the paint) are kept for undo/redo.
 */
public class DrawingView extends View {

    /**
     * A finished stroke kept for replay by undo and redo.
     */
    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final BrushSettings brushSettings;
    private final PathBrushRenderer renderer = new PathBrushRenderer();
    private final List<Stroke> undoStack = new ArrayList<>();
    private final List<Stroke> redoStack = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap drawing;
    private Canvas drawingCanvas;
    /**
     * Copy of drawing taken at ACTION_DOWN; reset to null on resize so that it is made again at
     * the new size.
     */
    private Bitmap beforeStroke;
    private boolean undoAndRedoEnable;
    private boolean touchOff;
    /**
     * True between an accepted ACTION_DOWN and its UP or CANCEL.
     */
    private boolean drawingStroke;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PreferenceManager.init(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Brush sizes run from 2 dp to 60 dp; at density 3 that is 6 to 180 pixels.
        brushSettings = new BrushSettings(Math.round(2 * density), Math.round(60 * density));
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setcolor(int color) {
        brushSettings.setColor(color);
    }

    /** true: touches pass through and nothing is drawn. */
    public void settouchoff(boolean off) {
        touchOff = off;
    }

    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedoEnable = enable;
        // Turning history off discards it, so undo and redo do nothing until new strokes are
        // recorded.
        if (!enable) {
            undoStack.clear();
            redoStack.clear();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped and the last bitmap is kept; otherwise the old drawing is copied
        // to the top-left corner of the new bitmap, cropped or padded with transparency.
        if (w > 0 && h > 0) {
            Bitmap old = drawing;
            drawing = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawing);
            if (old != null) {
                drawingCanvas.drawBitmap(old, 0, 0, bitmapPaint);
            }
            beforeStroke = null;
        }
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        // Moves the newest stroke to redo, clears the bitmap and replays the remaining strokes in
        // order.
        redoStack.add(undoStack.remove(undoStack.size() - 1));
        drawing.eraseColor(0);
        for (Stroke stroke : undoStack) {
            drawingCanvas.drawPath(stroke.path, stroke.paint);
        }
        invalidate();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        Stroke stroke = redoStack.remove(redoStack.size() - 1);
        undoStack.add(stroke);
        // This stroke was the newest, so painting it over the current bitmap gives the same result
        // as a full replay.
        drawingCanvas.drawPath(stroke.path, stroke.paint);
        invalidate();
    }

    public void clear() {
        undoStack.clear();
        redoStack.clear();
        if (drawing != null) {
            drawing.eraseColor(0);
        }
        invalidate();
    }

    /** The drawing alone, on a transparent background. */
    public Bitmap getDrawing() {
        return drawing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing != null) {
            canvas.drawBitmap(drawing, 0, 0, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go on to the views underneath.
        if (touchOff || drawing == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (beforeStroke == null) {
                beforeStroke = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // Cleared first because drawing with the default SRC_OVER would leave old pixels
            // wherever the drawing is transparent.
            beforeStroke.eraseColor(0);
            new Canvas(beforeStroke).drawBitmap(drawing, 0, 0, null);
            // The brush is fixed for the whole stroke at ACTION_DOWN.
            renderer.setBrush(brushSettings.getBrush());
            drawingStroke = true;
        } else if (!drawingStroke) {
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            // Other actions, such as a second finger, are consumed but draw nothing.
            return true;
        }
        // Only MOVE carries batched points. With a history of 3, the array holds 8 floats: the 3
        // historical pairs, then the current pair.
        int history = action == MotionEvent.ACTION_MOVE ? event.getHistorySize() : 0;
        float[] points = new float[(history + 1) * 2];
        for (int i = 0; i < history; i++) {
            points[2 * i] = event.getHistoricalX(i);
            points[2 * i + 1] = event.getHistoricalY(i);
        }
        points[2 * history] = event.getX();
        points[2 * history + 1] = event.getY();
        // CANCEL is passed on as UP so that the renderer ends the stroke the same way.
        renderer.onTouch(new DrawingEvent(action == MotionEvent.ACTION_CANCEL ? MotionEvent.ACTION_UP : action, points, points.length));

        // The whole stroke is drawn again over the picture it started on, so an eraser stroke
        // clears only what lies under it.
        drawing.eraseColor(0);
        drawingCanvas.drawBitmap(beforeStroke, 0, 0, null);
        renderer.draw(drawingCanvas);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drawingStroke = false;
            if (undoAndRedoEnable) {
                // The path and paint are copied so the stored stroke shares no objects with the
                // renderer; a new stroke empties redo.
                undoStack.add(new Stroke(new Path(renderer.mPath), new Paint(renderer.mCurrentPathToolPaint)));
                redoStack.clear();
            }
        }
        invalidate();
        return true;
    }
}
