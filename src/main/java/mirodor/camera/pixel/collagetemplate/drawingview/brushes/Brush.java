package mirodor.camera.pixel.collagetemplate.drawingview.brushes;

import android.graphics.Paint;

/**
 * A drawing tool: a paint and a size. The size is set as a fraction 0..1 and turned into pixels
 * between the minimum and maximum given to the constructor.
 */
public abstract class Brush {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int mMinSizeInPixel;
    protected final int mMaxSizeInPixel;
    protected int mSizeInPixel;

    public Brush(int minSizeInPixel, int maxSizeInPixel) {
        mMinSizeInPixel = minSizeInPixel;
        mMaxSizeInPixel = maxSizeInPixel;
        // Not through setSizeInPercentage: subclasses override it with work that needs their own
        // fields, which are not set yet here.
        mSizeInPixel = Math.max(1, minSizeInPixel);
    }

    public void setSizeInPercentage(float sizeInPercentage) {
        mSizeInPixel = Math.max(1, Math.round(mMinSizeInPixel + sizeInPercentage * (mMaxSizeInPixel - mMinSizeInPixel)));
    }

    public int getSizeInPixel() {
        return mSizeInPixel;
    }

    /** How far the brush paints beyond the stroke's points. */
    public int getSizeForSafeCrop() {
        return mSizeInPixel;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public abstract void setAlpha(int alpha);

    public abstract void setColor(int color);

    public abstract void setShadowColor(float radius, float dx, float dy, int color);
}
