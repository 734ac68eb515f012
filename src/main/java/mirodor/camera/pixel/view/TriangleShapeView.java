/*
 * Fills a triangle through the top-left, top-right and bottom-right corners. The single Path is
 * rebuilt on every draw, so the shape follows the view's current size.
 */
package mirodor.camera.pixel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled right triangle in the view's top-right corner, the mark the adapters show on
 * favourite items.
 */
public class TriangleShapeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleShapeView(Context context) {
        this(context, null);
    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        // One fixed fill colour, set once at construction.
        paint.setColor(Color.parseColor("#FFC107"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Reset on every draw so the previous size's outline is not kept.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
