/*
 * Base for entities placed on a canvas. Subclasses supply the content size and draw it with
 * matrix. updateMatrix rebuilds matrix from the Layer before every draw and hit test, so the Layer
 * holds the placement. The move and scale helpers convert view pixels into Layer fractions.
 * Centres come from the unrotated, scaled box; rotation turns about that centre and leaves it in
 * place.
 */
package mirodor.camera.pixel.comic.motion;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Something MotionView shows, moves, scales and rotates: content of getWidth() x getHeight()
 * pixels placed on the canvas by its Layer.
 */
public abstract class MotionEntity {
    /**
     * The Layer object given by the caller; its changes show on the next draw.
     */
    protected final Layer layer;
    protected final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Scratch space for the hit test and the border corners, reused on every call.
     */
    private final float[] points = new float[8];
    /**
     * Set by subclasses to fit the content to the canvas; 1 maps one content pixel to one canvas
     * pixel.
     */
    protected float holyScale = 1f;
    protected int canvasWidth;
    protected int canvasHeight;
    private boolean isSelected;
    private boolean border;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(0xFF2196F3);
    }

    public Layer getLayer() {
        return layer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /** With a border the entity outlines itself while selected. */
    public void setBorder(boolean border) {
        this.border = border;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas, Paint drawingPaint);

    public void release() {
    }

    protected void updateMatrix() {
        float w = getWidth();
        float h = getHeight();
        float s = holyScale * layer.getScale();
        matrix.reset();
        // Flipping about the content centre mirrors the content without moving its box.
        matrix.postScale(layer.isFlippedHorizontally() ? -1f : 1f,
                layer.isFlippedVertically() ? -1f : 1f, w / 2f, h / 2f);
        // Scaling about the origin keeps the box's top-left corner at (0, 0).
        matrix.postScale(s, s);
        // Rotating about the scaled box's centre keeps that centre where absoluteCenterX and
        // absoluteCenterY say it is.
        matrix.postRotate(layer.getRotationInDegrees(), w * s / 2f, h * s / 2f);
        // Moves the unrotated top-left corner to (x × canvasWidth, y × canvasHeight).
        matrix.postTranslate(layer.getX() * canvasWidth, layer.getY() * canvasHeight);
    }

    public float absoluteCenterX() {
        // Example: x 0.25 on an 800-pixel canvas, width 400, holyScale 1, scale 1 gives 200 + 200
        // = 400.
        return layer.getX() * canvasWidth + getWidth() * holyScale * layer.getScale() / 2f;
    }

    public float absoluteCenterY() {
        return layer.getY() * canvasHeight + getHeight() * holyScale * layer.getScale() / 2f;
    }

    public PointF absoluteCenter() {
        return new PointF(absoluteCenterX(), absoluteCenterY());
    }

    public void moveCenterTo(PointF center) {
        // The pixel offset to the target is turned into canvas fractions.
        layer.postTranslate((center.x - absoluteCenterX()) / canvasWidth,
                (center.y - absoluteCenterY()) / canvasHeight);
    }

    /** Moves by view pixels. */
    public void moveBy(float dx, float dy) {
        // For example, dx 80 on an 800-pixel canvas moves x by 0.1.
        layer.postTranslate(dx / canvasWidth, dy / canvasHeight);
    }

    /** Scales about the entity's centre, which stays where it is. */
    public void scaleBy(float factor) {
        PointF center = absoluteCenter();
        // Scaling grows the box from its top-left corner, so the centre is moved back afterwards.
        // Example: a 400-pixel box at x = 200 with its centre at 400, scaled by 2, would centre at
        // 600; moveCenterTo shifts it left by 200.
        layer.setScale(layer.getScale() * factor);
        moveCenterTo(center);
    }

    public boolean pointInLayerRect(PointF point) {
        // The layer may have changed since the last draw, so the matrix is refreshed.
        updateMatrix();
        matrix.invert(inverse);
        points[0] = point.x;
        points[1] = point.y;
        // Maps the view point back into content pixels, which takes rotation and flips into
        // account; the bounds include the edges.
        inverse.mapPoints(points, 0, points, 0, 1);
        return points[0] >= 0 && points[0] <= getWidth() && points[1] >= 0 && points[1] <= getHeight();
    }

    public void draw(Canvas canvas, Paint drawingPaint) {
        updateMatrix();
        // The matrix goes to drawContent rather than onto the canvas, so save and restore only
        // guard canvas changes made by the subclass.
        canvas.save();
        drawContent(canvas, drawingPaint);
        if (isSelected && border) {
            float w = getWidth();
            float h = getHeight();
            // The content corners in order around the box.
            float[] src = {0, 0, w, 0, w, h, 0, h};
            matrix.mapPoints(points, src);
            // Each pass joins one corner to the next, and % 8 wraps from the last corner back to
            // the first.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], borderPaint);
            }
        }
        canvas.restore();
    }
}
