package mirodor.camera.pixel.collagetemplate.drawingview;

/** One touch step for a BrushRenderer: the action and the points (x,y pairs) it brings. */
public class DrawingEvent {
    private final int action;
    public final float[] mPoints;
    private final int size;

    public DrawingEvent(int action, float[] points, int size) {
        this.action = action;
        this.mPoints = points;
        this.size = size;
    }

    public int getAction() {
        return action;
    }

    /** The count of values in mPoints (twice the count of points). */
    public int size() {
        return size;
    }
}
