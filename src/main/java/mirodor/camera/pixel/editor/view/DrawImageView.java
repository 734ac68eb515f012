/*
 * Lets a finger erase or restore pixels on an editable copy of a bitmap. setImageBitmap keeps the
 * given bitmap as the restore source and draws on a mutable copy through a Canvas. onTouchEvent
 * maps each touch point from view to bitmap coordinates with the inverted image matrix. It then
 * strokes a round brush, using a DST_OUT paint to erase or a SRC paint shaded with the original to
 * restore. Every touch down pushes a snapshot that undoChange pops. While the finger moves, the
 * ShaderView is fed a zoomed shader of the copy; when the stroke ends it is sent a null paint.
 * MODE is static, so all instances share it.
 */
package mirodor.camera.pixel.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Eraser of a sticker bitmap. With touch enabled a finger erases (MODE 1) or brings the original
 * pixels back (MODE 4) in a round brush; a ShaderView shows the spot under the finger magnified.
 * Every stroke can be undone.
 */
public class DrawImageView extends AppCompatImageView {
    public static final int MODE_NONE = 0;
    public static final int MODE_ERASE = 1;
    public static final int MODE_RESTORE = 4;
    /**
     * This is the magnifier's scale factor. The marker radius passed to the ShaderView is
     * multiplied by it as well.
     */
    private static final float ZOOM = 2f;

    /** The tool in use; ShaderView reads it to choose its marker. */
    public static int MODE = MODE_NONE;

    /**
     * Reused on every touch event to turn view coordinates into bitmap coordinates, so no new
     * matrix is allocated per event.
     */
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds one immutable full-size snapshot per stroke, taken at touch down. It is emptied
     * whenever a new image is set.
     */
    private final List<Bitmap> undoList = new ArrayList<>();
    private Bitmap original;
    private Bitmap bitmap;
    private Canvas canvas;
    private ShaderView shaderView;
    private boolean touchClear;
    /**
     * Measured in view pixels; each touch event converts it to bitmap pixels.
     */
    private int radius = 30;
    private float lastX;
    private float lastY;
    /**
     * 75 dp in pixels, so a density of 2 gives 150. This is the magnifier's radius, and it also
     * sets the magnifier's offset from the top and side edges.
     */
    private final int magnifierRadius;

    public DrawImageView(Context context) {
        this(context, null);
    }

    public DrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        magnifierRadius = Math.round(75 * context.getResources().getDisplayMetrics().density);
        // Both paints use round caps and joins. That way a single drawPoint leaves a disc whose
        // diameter is the stroke width, and line segments join without notches.
        for (Paint paint : new Paint[]{erasePaint, restorePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        erasePaint.setColor(Color.BLACK);
        // DST_OUT lowers the destination's alpha by the paint's alpha, so the black colour has no
        // effect. Only the alpha set by setalphaMode decides how much is removed.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // SRC combined with a shader of the original (set in setImageBitmap) writes the original's
        // pixels back at the same coordinates. This lines up because the canvas works in bitmap
        // coordinates and the shader has no local matrix.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public void setMODE(int mode) {
        MODE = mode;
    }

    /** Works on a copy; the given bitmap stays as the source for restoring. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        original = bm;
        // The copy must be mutable ARGB_8888 so that a Canvas can draw on it and erased pixels can
        // carry alpha.
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Snapshots of the previous image would not fit this one.
        undoList.clear();
        super.setImageBitmap(bitmap);
        // fitImage does nothing until the view has a size; onSizeChanged calls it again once
        // layout happens.
        fitImage();
    }

    public void enableTouchClear(boolean enable) {
        touchClear = enable;
    }

    /** Brush radius in view pixels. */
    public void setRadius(int radius) {
        // The radius is kept at least 1, so 0 or a negative value becomes 1.
        this.radius = Math.max(1, radius);
    }

    /** Strength of the eraser, 0..100 (100 removes pixels fully). */
    public void setalphaMode(int alpha) {
        // Maps 0..100 onto paint alpha 0..255. For example, 50 gives 50*255/100 = 127 in integer
        // arithmetic. Values outside 0..100 are clamped.
        erasePaint.setAlpha(Math.max(0, Math.min(255, alpha * 255 / 100)));
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    public Bitmap getFinalBitmap() {
        // Returns a copy, so later strokes do not change the bitmap handed out.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void undoChange() {
        if (undoList.isEmpty()) {
            return;
        }
        // Snapshots are popped last-in first-out, so each call undoes the most recent stroke that
        // is still kept.
        Bitmap last = undoList.remove(undoList.size() - 1);
        // The bitmap is cleared first because drawBitmap with no paint blends with SRC_OVER.
        // Without the clear, pixels restored after the snapshot was taken, which are transparent
        // in the snapshot, would survive the undo.
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(last, 0, 0, null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Shows the image whole and centred. */
    private void fitImage() {
        // Needs both an image and a laid-out view; either one may arrive first.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio. A 1000x500 bitmap in a 500x500 view gets scale 0.5 and is
        // shifted down by 125.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If touch is disabled, there is no image, or the mode is neither erase nor restore, the
        // event goes to the normal ImageView handling.
        if (!touchClear || bitmap == null || (MODE != MODE_ERASE && MODE != MODE_RESTORE)) {
            return super.onTouchEvent(event);
        }
        // The image matrix maps bitmap to view, so its inverse places the finger on the bitmap.
        getImageMatrix().invert(inverse);
        point[0] = event.getX();
        point[1] = event.getY();
        inverse.mapPoints(point);
        // Converts the brush radius into bitmap pixels. With the image shown at scale 0.5, a
        // radius of 30 becomes 60 bitmap pixels, giving a stroke width of 120.
        float scale = inverse.mapRadius(radius);
        Paint paint = MODE == MODE_ERASE ? erasePaint : restorePaint;
        // Set on every event because the mode or radius may have changed between strokes.
        paint.setStrokeWidth(2 * scale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot is taken before the first mark, so an undo returns to the state
                // before the stroke.
                undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                lastX = point[0];
                lastY = point[1];
                canvas.drawPoint(lastX, lastY, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                // Joins the previous point to the current one, so a fast move leaves a continuous
                // line instead of separate dots.
                canvas.drawLine(lastX, lastY, point[0], point[1], paint);
                lastX = point[0];
                lastY = point[1];
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the stroke up to the lift point before the magnifier is cleared.
                canvas.drawLine(lastX, lastY, point[0], point[1], paint);
                if (shaderView != null) {
                    shaderView.updateShaderView(null, 0, false, true, false);
                }
                invalidate();
                // Returns here so the magnifier is not shown again after the stroke ends.
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without drawing.
                return true;
        }
        // The magnifier works in view coordinates, so it gets the raw event position.
        updateMagnifier(event.getX(), event.getY());
        invalidate();
        return true;
    }

    /** The spot under the finger, twice as big, in the top corner away from the finger. */
    private void updateMagnifier(float x, float y) {
        if (shaderView == null) {
            return;
        }
        // left is false only when the finger is inside the top-left square of side 2 ×
        // magnifierRadius. With a radius of 150, a finger at (200, 250) sends the magnifier to the
        // right.
        boolean left = !(x < 2 * magnifierRadius && y < 2 * magnifierRadius);
        // This is the magnifier centre's x. Its y is always magnifierRadius, from the top.
        float cx = left ? magnifierRadius : shaderView.getWidth() - magnifierRadius;
        // Starts from bitmap-to-view, zooms by ZOOM around the finger so that point stays fixed,
        // then moves the finger point to the magnifier centre (cx, magnifierRadius).
        Matrix shaderMatrix = new Matrix(getImageMatrix());
        shaderMatrix.postScale(ZOOM, ZOOM, x, y);
        shaderMatrix.postTranslate(cx - x, magnifierRadius - y);
        // Built from the edited copy, so erased areas show in the magnifier as they are drawn.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shaderPaint.setShader(shader);
        // The marker radius is the brush radius times ZOOM, so it matches the brush size inside
        // the zoomed view.
        shaderView.updateShaderView(shaderPaint, Math.round(radius * ZOOM), true, left, false);
    }
}
