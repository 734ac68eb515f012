/*
 * MotionEntity whose content size is the bitmap's pixel size. holyScale is chosen so that layer
 * scale 1 fits the bitmap inside the canvas. The entity owns the bitmap and recycles it on
 * release.
 */
package mirodor.camera.pixel.comic.motion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A bitmap fitted into the canvas (aspect kept); at scale 1 it spans the canvas's short side. */
public class ImageEntity extends MotionEntity {
    private final Bitmap bitmap;

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
        // bitmap must be non-null here. For example, a 1000×500 bitmap on an 800×800 canvas gets
        // min(0.8, 1.6) = 0.8 and shows at 800×400.
        holyScale = Math.min(canvasWidth / (float) bitmap.getWidth(), canvasHeight / (float) bitmap.getHeight());
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas, Paint drawingPaint) {
        // draw has already rebuilt matrix from the layer before calling this.
        canvas.drawBitmap(bitmap, matrix, drawingPaint);
    }

    @Override
    public void release() {
        // After release, this entity can no longer be drawn.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
