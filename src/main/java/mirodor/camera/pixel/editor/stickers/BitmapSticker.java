package mirodor.camera.pixel.editor.stickers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A sticker made from a bitmap, drawn through a BitmapDrawable (so getDrawable() can be cast
 * back to BitmapDrawable), with its own opacity. A non-null drawable argument is drawn instead
 * of the bitmap.
 */
public class BitmapSticker extends Sticker {

    private Drawable drawable;
    private final Rect realBounds;
    private int alpha = 255;

    public BitmapSticker(Context context, Resources resources, Bitmap bitmap, Drawable drawable) {
        this.drawable = drawable != null ? drawable : new BitmapDrawable(resources, bitmap);
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public BitmapSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        concatDrawMatrix(canvas);
        drawable.setBounds(realBounds);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** 0 (transparent) to 255 (opaque). */
    @Override
    public BitmapSticker setAlpha(int alpha) {
        this.alpha = alpha;
        drawable.setAlpha(alpha);
        return this;
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
