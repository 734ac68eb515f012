package mirodor.camera.pixel.editor.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Base of everything a StickerView holds: a drawable of getWidth() x getHeight() placed on the
 * view by its matrix. The flip flags mirror the content around the sticker's own centre.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private boolean isFlippedHorizontally;
    private boolean isFlippedVertically;

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public Sticker setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
        return this;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Drawable getDrawable();

    public abstract Sticker setAlpha(int alpha);

    /**
     * The four corners in sticker space, in the order left-top, right-top, left-bottom,
     * right-bottom. A flip swaps the corners, so the icons stay on the drawn side.
     */
    public void getBoundPoints(float[] points) {
        float left = 0, right = getWidth(), top = 0, bottom = getHeight();
        if (isFlippedHorizontally) {
            left = getWidth();
            right = 0;
        }
        if (isFlippedVertically) {
            top = getHeight();
            bottom = 0;
        }
        points[0] = left;
        points[1] = top;
        points[2] = right;
        points[3] = top;
        points[4] = left;
        points[5] = bottom;
        points[6] = right;
        points[7] = bottom;
    }

    /** The corners of getBoundPoints mapped through the matrix onto the view. */
    public void getMappedBoundPoints(float[] dst) {
        float[] src = new float[8];
        getBoundPoints(src);
        matrix.mapPoints(dst, src);
    }



    public PointF getCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    public PointF getMappedCenterPoint() {
        PointF center = getCenterPoint();
        float[] point = {center.x, center.y};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }



    /** True when the view point (x, y) falls inside the sticker's drawn rectangle. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /**
     * Applies the matrix and the flips, for subclasses to draw in sticker space.
     */
    protected void concatDrawMatrix(Canvas canvas) {
        canvas.concat(matrix);
        if (isFlippedHorizontally || isFlippedVertically) {
            canvas.scale(isFlippedHorizontally ? -1 : 1, isFlippedVertically ? -1 : 1,
                    getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void release() {
    }
}
