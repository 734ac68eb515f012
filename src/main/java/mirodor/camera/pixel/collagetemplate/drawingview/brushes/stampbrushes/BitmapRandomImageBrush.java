/*
 * Stamps one fixed bitmap, given at construction, along each stroke segment, shifting every stamp
 * up and left by a random amount. setSizeInPercentage allocates a resized copy that keeps the
 * aspect ratio and renders it through mPaint with updateResizeBrush. setColor tints mPaint and
 * re-renders that copy. drawFromTo and setColor read the resized bitmap, so setSizeInPercentage
 * must run before either is called.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.stampbrushes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.Random;

public class BitmapRandomImageBrush extends StampBrush {
    float mHalfResizedBrushHeight;
    float mHalfResizedBrushWidth;
    Bitmap mResizedBrush;
    private Bitmap mOriginalBrush;
    private Canvas mResizedBrushCanvas = new Canvas();
    Bitmap[] bmps;
    private  int[] randomSizes = {1, 2, 3};
    /**
     * Pixel offsets used for per-stamp jitter, and also used as alpha values by setAlpha.
     */
    private float[] randomNumbers = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 15, 25, 35, 45, 55, 65, 75, 85, 95, 5};

    public BitmapRandomImageBrush(Bitmap originalBrush, int size, int density, int step) {
        super(size, density, step);
        this.mOriginalBrush = originalBrush;
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y) {
    }

    @Override
    public void drawFromTo(Canvas canvas, float[] lastPoint, float x, float y) {
        float deltaX = x - lastPoint[0];
        float deltaY = y - lastPoint[1];
        float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // A segment shorter than mStep draws nothing and leaves lastPoint unchanged, so later
        // points are measured from the same start.
        if (distance < mStep) {
            return;
        }
        // The step is a fraction of the segment. With mStep 20 and distance 50 it is 0.4, so
        // stamps fall at t = 0, 0.4 and 0.8.
        float step = mStep / distance;
        float t = 0.0f;

        deltaX = x - lastPoint[0];
        deltaY = y - lastPoint[1];

        while (t <= 1) {
            float xp = lastPoint[0] + t * deltaX;
            float yp = lastPoint[1] + t * deltaY;


            // The same resized bitmap is used for every stamp. Only the position varies: it is
            // centred by the half sizes and then shifted up and left by 5 to 100 pixels on each
            // axis.
            canvas.drawBitmap(mResizedBrush, xp - mHalfResizedBrushWidth -randomArray(), yp - mHalfResizedBrushHeight - randomArray(), null);

            t += step;
        }
        // t ends above 1, so lastPoint moves past (x, y). In the 0.4-step example t ends at 1.2, a
        // fifth of the segment beyond the target.
        lastPoint[0] += t * deltaX;
        lastPoint[1] += t * deltaY;
    }

    private int randomArraySize() {
        Random random = new Random();
        return randomSizes[random.nextInt(randomSizes.length)];
    }

    private Bitmap random() {
        Random random = new Random();
        return bmps[random.nextInt(bmps.length)];
    }

    @Override
    public void setAlpha(int alpha) {
        // The requested alpha is ignored. The paint alpha is drawn from randomNumbers instead, so
        // it lies between 5 and 100 out of 255.
        mPaint.setAlpha((int) randomArray());
    }


    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        super.setSizeInPercentage(sizeInPercentage);

        // With mSizeInPixel 60 and a 120x90 source, the height is 45.
        int height = (int) ((float) mSizeInPixel / (float) mOriginalBrush.getWidth() * (float) mOriginalBrush.getHeight());
        mResizedBrush = Bitmap.createBitmap(mSizeInPixel, height, Bitmap.Config.ARGB_8888);
        mResizedBrushCanvas.setBitmap(mResizedBrush);

        updateResizeBrush();

        // Integer division truncates before conversion, so an odd width such as 45 gives 22.
        mHalfResizedBrushWidth = (mResizedBrush.getWidth() / 2);
        mHalfResizedBrushHeight = (mResizedBrush.getHeight() / 2);
    }

    @Override
    public void setColor(int color) {
        // SRC_ATOP tints only the brush's existing pixels. The re-render below applies the tint to
        // the stored resized bitmap.
        mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        mPaint.setAlpha(Color.alpha(color));

        updateResizeBrush();
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {
        mPaint.setShadowLayer(radius, dx, dy, color);
    }

    private float randomArray() {
        Random random = new Random();
        return randomNumbers[random.nextInt(randomNumbers.length)];
    }


    /**
     * The scale is undone after drawing so that the shared canvas's matrix does not compound
     * across calls.
     */
    private void updateResizeBrush() {
        mResizedBrushCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float scaleX = (float) mResizedBrush.getWidth() / (float) mOriginalBrush.getWidth();
        float scaleY = (float) mResizedBrush.getHeight() / (float) mOriginalBrush.getHeight();
        mResizedBrushCanvas.scale(scaleX, scaleY);
        mResizedBrushCanvas.drawBitmap(mOriginalBrush, 0, 0, mPaint);
        mResizedBrushCanvas.scale(1.0f / scaleX, 1.0f / scaleY);
    }
}
