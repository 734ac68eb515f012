package mirodor.camera.pixel.collagetemplate.LibCollege;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * One cell of a template: a pan-and-zoom photo (ImageViewTouch) cut to the cell's mask, with
 * optional rounded corners and an optional blend image drawn over the photo inside the mask.
 * By default the photo fills the cell (centre crop); setFill(false) shows the whole photo.
 */
public class LibMaskImageViewTouch extends ImageViewTouch {

    public interface OnCellTapListener {
        void onCellTap(LibMaskImageViewTouch view);

        void onCellLongPress(LibMaskImageViewTouch view);
    }

    private Bitmap srcBitmap;
    private Bitmap maskBitmap;
    private Bitmap blendBitmap;
    private Bitmap blendMaskBitmap;
    private boolean fill = true;
    private float cornerRadius;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path clipPath = new Path();
    private final GestureDetector tapDetector;
    private OnCellTapListener cellTapListener;

    public LibMaskImageViewTouch(Context context) {
        this(context, null);
    }

    public LibMaskImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setDisplayType(DisplayType.FIT_TO_SCREEN);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (cellTapListener != null) {
                    cellTapListener.onCellTap(LibMaskImageViewTouch.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (cellTapListener != null) {
                    cellTapListener.onCellLongPress(LibMaskImageViewTouch.this);
                }
            }
        });
    }

    public void setOnCellTapListener(OnCellTapListener listener) {
        this.cellTapListener = listener;
    }

    /**
     * Sets the cell's photo. With keepState the current pan, zoom and rotation stay; otherwise the
     * photo is laid out afresh.
     */
    public void setImageBitmap(Bitmap bitmap, boolean keepState) {
        srcBitmap = bitmap;
        if (keepState) {
            setImageBitmapWithStatKeep(bitmap);
        } else {
            super.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows bitmap (a filtered copy, or null to clear) without touching the cell's photo or its
     * pan, zoom and rotation.
     */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        if (bitmap == null) {
            super.setImageDrawable(null);
            return;
        }
        Matrix supp = new Matrix(mSuppMatrix);
        super.setImageBitmap(bitmap, supp, -1f, -1f);
    }

    /**
     * The photo placed in this cell, not a filtered copy.
     */
    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setMaskBitmap(Bitmap mask) {
        this.maskBitmap = mask;
        invalidate();
    }

    /**
     * Draws blend over the photo, cut by blendMask (or the cell mask when null).
     */
    public void setBlend(Bitmap blend, Bitmap blendMask) {
        this.blendBitmap = blend;
        this.blendMaskBitmap = blendMask;
        invalidate();
    }

    public void hideBlend() {
        this.blendBitmap = null;
        this.blendMaskBitmap = null;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * true: the photo covers the whole cell (centre crop); false: the whole photo is shown.
     */
    public void setFill(boolean fill) {
        this.fill = fill;
        resetDisplay();
    }

    /**
     * Turns the photo by degrees around the cell's centre.
     */
    public void rotate(float degrees) {
        mSuppMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
        invalidate();
    }

    @Override
    protected float getDefaultScale(DisplayType type) {
        Drawable d = getDrawable();
        if (fill && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            float sx = getWidth() / (float) d.getIntrinsicWidth();
            float sy = getHeight() / (float) d.getIntrinsicHeight();
            return Math.max(sx, sy) / Math.min(sx, sy);
        }
        return super.getDefaultScale(type);
    }

    /**
     * The base class takes the view's place in its parent as its view port; a cell draws in its
     * own coordinates, so the port starts at 0, 0.
     */
    @Override
    protected void onViewPortChanged(float left, float top, float right, float bottom) {
        super.onViewPortChanged(0, 0, right - left, bottom - top);
    }

    @Override
    protected float computeMinZoom() {
        return Math.min(super.computeMinZoom(), 1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        if (getDrawable() != null) {
            super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int save = canvas.saveLayer(0, 0, w, h, null);
        if (cornerRadius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        Rect dst = new Rect(0, 0, w, h);
        if (blendBitmap != null) {
            int blendSave = canvas.saveLayer(0, 0, w, h, null);
            canvas.drawBitmap(blendBitmap, null, dst, bitmapPaint);
            Bitmap bm = blendMaskBitmap != null ? blendMaskBitmap : maskBitmap;
            if (bm != null) {
                canvas.drawBitmap(bm, null, dst, maskPaint);
            }
            canvas.restoreToCount(blendSave);
        }
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, null, dst, maskPaint);
        }
        canvas.restoreToCount(save);
    }
}
