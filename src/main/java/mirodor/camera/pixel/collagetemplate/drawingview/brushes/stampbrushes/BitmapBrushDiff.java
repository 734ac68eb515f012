/*
 * Stamps a bitmap brush along each stroke segment, shifting every stamp up and left by a random
 * amount. After each stamp, the brush is resized to a random size and rebuilt from a resource
 * picked at random from the supplied id array. setSizeInPercentage decodes that image, allocates
 * the resized bitmap and renders it through mPaint with updateResizeBrush. setColor changes mPaint
 * and re-renders. drawFromTo and setColor both read the resized and original bitmaps, so
 * setSizeInPercentage must run before either is called.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.stampbrushes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.Random;

public class BitmapBrushDiff extends StampBrush {
    float mHalfResizedBrushHeight;
    float mHalfResizedBrushWidth;
    Bitmap mResizedBrush;
    private Bitmap mOriginalBrush;
    private Canvas mResizedBrushCanvas = new Canvas();
    Resources resource;
    private final int[] bitmapArray;
    /**
     * Percentages handed to setSizeInPercentage after each stamp.
     */
    private float[] randomSizes = {30, 40, 50, 60, 70, 80, 90};
    /**
     * Pixel offsets subtracted from a stamp's x and y, each drawn separately.
     */
    private float[] randomNumbers = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 15, 25, 35, 45, 55, 65, 75, 85, 95, 5};

    public BitmapBrushDiff(Resources resource, int[] bitmapArray, int size, int step, int density) {
        super(size, step, density);
        this.bitmapArray = bitmapArray;
        this.resource = resource;
    }


    @Override
    public void drawPoint(Canvas canvas, float x, float y) {
    }

    @Override
    public void drawFromTo(Canvas canvas, float[] lastPoint, float x, float y) {
        float deltaX = x - lastPoint[0];
        float deltaY = y - lastPoint[1];
        float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // A segment shorter than mStep draws nothing and leaves lastPoint unchanged, so the
        // caller's later points are measured from the same start until they are far enough away.
        if (distance < mStep) {
            return;
        }
        // The step is a fraction of the segment. With mStep 10 and distance 40 it is 0.25, giving
        // stamps at t = 0, 0.25, 0.5, 0.75 and 1, subject to float rounding.
        float step = mStep / distance;
        float t = 0.0f;

        deltaX = x - lastPoint[0];
        deltaY = y - lastPoint[1];

        while (t <= 1) {
            float xp = lastPoint[0] + t * deltaX;
            float yp = lastPoint[1] + t * deltaY;

            // Subtracting the half sizes centres the stamp on the point, and the random offsets of
            // 5 to 100 then push it up and left.
            canvas.drawBitmap(mResizedBrush, xp - mHalfResizedBrushWidth - randomArray(), yp - mHalfResizedBrushHeight - randomArray(), null);
            // This runs after the draw, so the next stamp uses a newly decoded image and size.
            // Each stamp therefore costs one resource decode and one bitmap allocation.
            setSizeInPercentage(randomArraySize());
            t += step;
        }
        // t leaves the loop above 1, so lastPoint lands past (x, y). If t ends at 1.25, lastPoint
        // ends a quarter of the segment beyond the target.
        lastPoint[0] += t * deltaX;
        lastPoint[1] += t * deltaY;
    }

    private float randomArray() {
        Random random = new Random();
        return randomNumbers[random.nextInt(randomNumbers.length)];
    }

    private float randomArraySize() {
        Random random = new Random();
        return randomSizes[random.nextInt(randomSizes.length)];
    }

    private int randomArrayImage() {
        Random random = new Random();
        return bitmapArray[random.nextInt(bitmapArray.length)];
    }


    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setSizeInPercentage(float sizeInPercentage) {
        super.setSizeInPercentage(sizeInPercentage);

        // The image changes on every call, including calls made by the drawing loop.
        mOriginalBrush = BitmapFactory.decodeResource(resource, randomArrayImage());

        // The height keeps the image's aspect ratio at the new width. With mSizeInPixel 50 and a
        // 100x200 source, the height is 100.
        int height = (int) ((float) mSizeInPixel / (float) mOriginalBrush.getWidth() * (float) mOriginalBrush.getHeight());
        mResizedBrush = Bitmap.createBitmap(mSizeInPixel, height, Bitmap.Config.ARGB_8888);
        mResizedBrushCanvas.setBitmap(mResizedBrush);

        updateResizeBrush();

        // Integer division happens before the float conversion, so a width of 51 gives a half
        // width of 25.
        mHalfResizedBrushWidth = (mResizedBrush.getWidth() / 2);
        mHalfResizedBrushHeight = (mResizedBrush.getHeight() / 2);
    }

    @Override
    public void setColor(int color) {
        // SRC_ATOP tints only where the brush image already has pixels, and the colour's alpha
        // becomes the paint alpha.
        mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        mPaint.setAlpha(Color.alpha(color));

        updateResizeBrush();
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {
        mPaint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Clears the target, scales the canvas to map the original onto it, draws through mPaint, then
     * undoes the scale so scales from later calls do not build up on the shared canvas.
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
