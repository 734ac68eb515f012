/*
 * A zoomable image view that receives bitmaps from BitmapProcessor, rotates them by the current
 * target angle and shows them on the UI thread. setDegree brings an angle into range, rotates the
 * shown bitmap by the shortest signed turn from the last angle and stores the new angle.
 * setDegreeInstant only updates the target angle and asks for a redraw. targetDegree is shared by
 * these methods and onBitmapReady, so bitmaps that arrive later are rotated to the latest
 * requested angle.
 */
package mirodor.camera.pixel.comic.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import mirodor.camera.pixel.comic.imageprocessing.bitmap.BitmapProcessor;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

public class ImageViewTarget extends ImageViewTouch implements BitmapProcessor.BitmapListener {
    Activity activity;
    private int currentDegree = 0;
    private long lastAnimationTime = 0;
    private int targetDegree = 0;

    public ImageViewTarget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The view has to be inflated with an Activity context, or this cast throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (this.targetDegree != 0) {
            Matrix matrix = new Matrix();
            // The angle is negated, so a target of 90 turns the bitmap 90 degrees
            // counter-clockwise.
            matrix.postRotate((float) (-this.targetDegree));
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // This callback may arrive off the UI thread, so the view is updated through
        // runOnUiThread.
        this.activity.runOnUiThread(new BitmapUpdater(bitmap));
    }


    class BitmapUpdater implements Runnable {
        final Bitmap bitmap;

        BitmapUpdater(Bitmap bitmap2) {
            this.bitmap = bitmap2;
        }

        public void run() {
            ImageViewTarget.this.setAdjustViewBounds(true);
            ImageViewTarget.this.setImageBitmap(this.bitmap);
        }
    }

    public void setDegree(int i) {
        if (i >= 0) {
            // Java's % keeps the sign of the number, so negative angles get 360 added; for example
            // -90 becomes 270.
            i %= 360;
        } else {
            i = (i % 360) + 360;
        }
        this.targetDegree = i;
        this.lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
        // Shortest rotation from the current to the target angle, in (-180, 180]
        int turn = this.targetDegree - this.currentDegree;
        // For example, current 350 and target 10 give -340, then +20; current 10 and target 350
        // give 340, then -20.
        if (turn < 0) {
            turn += 360;
        }
        if (turn > 180) {
            turn -= 360;
        }
        // At 540 degrees per second, a 180-degree turn gives 180*1000/540 = 333 ms after integer
        // division.
        int animationDuration = Math.abs(turn) * 1000 / 540;
        Matrix matrix = new Matrix();
        matrix.postRotate((float) (-turn));
        // Only the relative turn is applied to the bitmap already shown, so turns build on each
        // other, and the drawable has to be a FastBitmapDrawable for this cast to succeed.
        Bitmap source = ((FastBitmapDrawable) getDrawable()).getBitmap();
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
        this.currentDegree = i;
    }

    public void setDegreeInstant(int i) {
        if (i >= 0) {
            i %= 360;
        } else {
            i = (i % 360) + 360;
        }
        // Asking for the angle already targeted does nothing, so no redraw happens.
        if (i != this.targetDegree) {
            this.targetDegree = i;
            this.lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
            int turn = this.targetDegree - this.currentDegree;
            if (turn < 0) {
                turn += 360;
            }
            invalidate();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The service name comes from XorDecoderB.decode, and the result is cast to WindowManager
        // to read the screen size.
        Display defaultDisplay = ((WindowManager) getContext().getSystemService(XorDecoderB.decode(""))).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        float f = (float) point.y;
        float f2 = (float) point.x;
        // This is the bitmap's height-to-width ratio; for example 1600/1000 gives 1.6, which is
        // then compared with 1.4 and the screen's own height-to-width ratio.
        float height = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
        if (height <= 1.4 || height >= f / f2) {
            setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
