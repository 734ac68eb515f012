/*
 * Draws a sample stroke of a DrawingView's selected brush: an S-shaped cubic curve across the
 * middle of this view, painted with that brush's own Paint. Size and colour changes show on the
 * next redraw.
 */
package mirodor.camera.pixel.collagetemplate.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Preview of the selected brush of a DrawingView: a wave drawn with its paint. */
public class BrushView extends View {
    private final Path wave = new Path();
    private DrawingView drawingView;

    public BrushView(Context context) {
        super(context);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setDrawingView has been called and the view has been laid out
        // with a width.
        if (drawingView == null || getWidth() == 0) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        wave.reset();
        wave.moveTo(w * 0.1f, h / 2f);
        wave.cubicTo(w * 0.35f, 0, w * 0.65f, h, w * 0.9f, h / 2f);
        canvas.drawPath(wave, drawingView.getBrushSettings().getBrush().getPaint());
    }
}
