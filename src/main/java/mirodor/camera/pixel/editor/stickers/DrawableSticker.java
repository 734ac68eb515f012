/*
 * Makes a sticker whose size is the drawable's intrinsic size. The stored bounds span that size,
 * and the sticker matrix places, scales and rotates it. setAlpha changes the drawable itself.
 */
package mirodor.camera.pixel.editor.stickers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sticker drawn from a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {

    private Drawable drawable;
    private final Rect realBounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Intrinsic sizes are read once here and again in setDrawable. A drawable without an
        // intrinsic size reports -1, which gives empty bounds.
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        concatDrawMatrix(canvas);
        // Bounds are set again on every draw, because the same drawable may have been given other
        // bounds elsewhere.
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        super.release();
        // After release the drawable is null, so the sticker must no longer be drawn or measured.
        if (drawable != null) {
            drawable = null;
        }
    }
}
