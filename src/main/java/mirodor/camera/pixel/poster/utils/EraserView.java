/*
 * Keeps the photo plus a private mutable copy of the cut-out. fitMatrix maps bitmap pixels to the
 * view and inverseMatrix maps touches back, and both are rebuilt whenever the bitmaps or the view
 * size change. Each touch is mapped into bitmap space, and a round-capped segment from the
 * previous point is drawn onto the copy with either the CLEAR paint or the SRC paint. The SRC
 * paint's shader samples the photo at the same coordinates, and getResult returns the edited copy.
 */
package mirodor.camera.pixel.poster.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the cut-out over a faint copy of the photo, fitted and centred. A finger stroke erases
 * the cut-out (clears its pixels) or, in restore mode, paints the photo's own pixels back in.
 * The brush size is in view pixels.
 */
public class EraserView extends View {
    private Bitmap original;
    private Bitmap cutout;
    private Canvas cutoutCanvas;
    private final Matrix fitMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Alpha 60 of 255 keeps the photo underneath faint.
     */
    private final Paint ghostPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch buffer reused for every touch so no array is allocated per event.
     */
    private final float[] point = new float[2];
    private float lastX;
    private float lastY;
    private boolean restore;
    private float brushSize = 60f;

    public EraserView(Context context) {
        super(context);
        init();
    }

    public EraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ghostPaint.setAlpha(60);
        for (Paint paint : new Paint[]{erasePaint, restorePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        // CLEAR makes the covered pixels fully transparent, whatever the paint's colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // SRC combined with the photo's unscaled shader copies the photo's pixels back at the same
        // positions. This works only because both bitmaps have the same size.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Both bitmaps have the same size; the cut-out is copied, so the caller's bitmap stays as is.
     */
    public void setBitmaps(Bitmap original, Bitmap cutout) {
        this.original = original;
        // Canvas needs a mutable bitmap, hence the mutable ARGB_8888 copy.
        this.cutout = cutout.copy(Bitmap.Config.ARGB_8888, true);
        this.cutoutCanvas = new Canvas(this.cutout);
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Needed here as well, because onSizeChanged may have run while cutout was still null and
        // returned early.
        updateFitMatrix();
    }

    public void setRestore(boolean restore) {
        this.restore = restore;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public Bitmap getResult() {
        return cutout;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFitMatrix();
    }

    private void updateFitMatrix() {
        if (cutout == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the whole bitmap inside the view and centres it. Example: a 1080x1920 view with a
        // 1600x1200 bitmap gives scale min(0.675, 1.6) = 0.675, so the bitmap shows at 1080x810,
        // shifted down by (1920-810)/2 = 555.
        float scale = Math.min((float) getWidth() / cutout.getWidth(), (float) getHeight() / cutout.getHeight());
        fitMatrix.setScale(scale, scale);
        fitMatrix.postTranslate((getWidth() - cutout.getWidth() * scale) / 2f, (getHeight() - cutout.getHeight() * scale) / 2f);
        // Touch handling reads only this inverse, so it must be rebuilt whenever fitMatrix
        // changes.
        fitMatrix.invert(inverseMatrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cutout != null) {
            // The ghost is drawn first, so erased areas of the cut-out reveal the faint photo.
            canvas.drawBitmap(original, fitMatrix, ghostPaint);
            canvas.drawBitmap(cutout, fitMatrix, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cutout == null) {
            // Returning false before bitmaps are set lets touches pass to other views.
            return false;
        }
        point[0] = event.getX();
        point[1] = event.getY();
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = point[0];
                lastY = point[1];
                // fall through: a tap marks one dot
            case MotionEvent.ACTION_MOVE:
                Paint paint = restore ? restorePaint : erasePaint;
                // mapRadius(1) returns the fit scale, and dividing by it turns view pixels into
                // bitmap pixels. Example: brush 60 at scale 0.675 gives a stroke about 88.9 bitmap
                // pixels wide.
                paint.setStrokeWidth(brushSize / fitMatrix.mapRadius(1f));
                // On ACTION_DOWN the start and end points are equal, and the round cap turns that
                // zero-length line into a dot.
                cutoutCanvas.drawLine(lastX, lastY, point[0], point[1], paint);
                lastX = point[0];
                lastY = point[1];
                invalidate();
                return true;
            default:
                // Other actions are consumed without drawing; the next ACTION_DOWN resets the
                // stroke's start.
                return true;
        }
    }
}
