package mirodor.camera.pixel.editor.portrait;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Two-finger gesture measures over the first two pointers of a MotionEvent.
 */
public class ZoomImageUtil {

    /** Distance between the first two pointers. */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Sets point to the midpoint of the first two pointers. */
    public static void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /** Angle in degrees of the line from the second pointer to the first. */
    public static float rotation(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }
}
