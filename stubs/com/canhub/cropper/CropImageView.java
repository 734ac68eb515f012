// Stand-in for the old API of Android Image Cropper (com.canhub.cropper; the served versions no longer have it).
package com.canhub.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image with a crop window of a fixed aspect ratio; dragging inside the window moves it,
 * dragging near its bottom-right corner resizes it (the ratio is kept).
 */
public class CropImageView extends View {

    public enum Guidelines {
        /**
         * This enum has no OFF value, unlike the library's Guidelines.
         */
        ON_TOUCH, ON
    }

    private Bitmap bitmap;
    private float aspectX = 1, aspectY = 1;
    private boolean fixedRatio;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lines = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private boolean resizing, touching;
    private final float touchSlop;

    /**
     * Only this constructor exists, so unlike the library's view this one can't be inflated from
     * an XML layout.
     */
    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        shade.setColor(0xAA000000);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * density);
        lines.setStyle(Paint.Style.STROKE);
        lines.setColor(0x99FFFFFF);
        lines.setStrokeWidth(density);
    }

    void setImage(Bitmap bitmap, int aspectRatioX, int aspectRatioY, Guidelines guidelines) {
        this.bitmap = bitmap;
        this.fixedRatio = aspectRatioX > 0 && aspectRatioY > 0;
        // With no ratio asked, the window keeps the image's own ratio, where the library lets an
        // unconstrained window be resized freely.
        this.aspectX = fixedRatio ? aspectRatioX : bitmap.getWidth();
        this.aspectY = fixedRatio ? aspectRatioY : bitmap.getHeight();
        if (guidelines != null) {
            this.guidelines = guidelines;
        }
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
    }

    /** Fits the image in the view and puts the largest window of the ratio in its middle. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float ww = Math.min(w, h * aspectX / aspectY);
        float wh = ww * aspectY / aspectX;
        window.set(imageRect.centerX() - ww / 2, imageRect.centerY() - wh / 2, imageRect.centerX() + ww / 2, imageRect.centerY() + wh / 2);
    }

    /** The window's part of the image, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        float scale = bitmap.getWidth() / imageRect.width();
        Rect r = new Rect(Math.round((window.left - imageRect.left) * scale), Math.round((window.top - imageRect.top) * scale),
                Math.round((window.right - imageRect.left) * scale), Math.round((window.bottom - imageRect.top) * scale));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, shade);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, shade);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, shade);
        canvas.drawRect(window, border);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, lines);
                canvas.drawLine(window.left, y, window.right, y, lines);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the bottom-right corner resizes, and the ratio is kept while resizing; the
                // library has handles on every corner and edge.
                resizing = Math.hypot(x - window.right, y - window.bottom) < touchSlop;
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (resizing) {
                    float w = Math.max(touchSlop * 2, window.width() + dx);
                    w = Math.min(w, Math.min(imageRect.right - window.left, (imageRect.bottom - window.top) * aspectX / aspectY));
                    window.right = window.left + w;
                    window.bottom = window.top + w * aspectY / aspectX;
                } else {
                    dx = Math.max(imageRect.left - window.left, Math.min(dx, imageRect.right - window.right));
                    dy = Math.max(imageRect.top - window.top, Math.min(dy, imageRect.bottom - window.bottom));
                    window.offset(dx, dy);
                }
                break;
            default:
                touching = false;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
