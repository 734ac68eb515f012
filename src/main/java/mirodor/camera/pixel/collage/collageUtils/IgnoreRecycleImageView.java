/*
 * Image view that keeps a public reference to the last bitmap passed to setImageBitmap and
 * swallows anything thrown while drawing. A failed draw leaves the view unpainted for that frame
 * instead of crashing.
 */
package mirodor.camera.pixel.collage.collageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {
    public Bitmap image;

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Catching Throwable covers errors as well as exceptions; nothing is logged or retried.
        try {
            super.onDraw(canvas);
        } catch (Throwable ignored) {
        }
    }
}
