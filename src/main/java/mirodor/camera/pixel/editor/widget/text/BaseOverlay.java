package mirodor.camera.pixel.editor.widget.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import mirodor.camera.pixel.editor.widget.core.model.TextElement;

/**
 * Something drawn over a view of width x height pixels through {@code matrix}: its content is
 * scaled by {@code scale} and placed by its centre. {@code vertices} holds the content's corners
 * (x,y pairs, clockwise from top-left) in content pixels.
 */
public abstract class BaseOverlay {
    protected final TextElement element;
    protected final int width;
    protected final int height;
    protected final Matrix matrix = new Matrix();
    protected final float[] vertices = new float[10];
    protected float scale = 1f;

    public BaseOverlay(TextElement element, int viewWidth, int viewHeight) {
        this.element = element;
        this.width = viewWidth;
        this.height = viewHeight;
    }

    /** The content's centre on the view. */
    public PointF getCenter() {
        float[] center = {(vertices[0] + vertices[4]) / 2f, (vertices[1] + vertices[5]) / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /** Applies the current scale and puts the content's centre at {@code center}. */
    protected void adjustPosition(PointF center) {
        matrix.setScale(scale, scale);
        PointF now = getCenter();
        matrix.postTranslate(center.x - now.x, center.y - now.y);
    }

    public abstract void draw(Canvas canvas, Paint drawingPaint);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void release();

    public abstract TextElement getTextElement();
}
