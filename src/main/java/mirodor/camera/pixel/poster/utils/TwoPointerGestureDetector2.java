/*
 * Extends TwoPointerGestureDetector with the vector from pointer 0 to pointer 1 in both the
 * previous and the current event, plus an edge check in raw screen coordinates. updateEvents
 * refreshes both vectors only when each event has at least two pointers, and otherwise leaves the
 * last values. isEdgeTouch tests both pointers against the edge slop from ViewConfiguration on
 * every screen border. The Companion helpers turn a pointer's view coordinate into a screen
 * coordinate.
 */
package mirodor.camera.pixel.poster.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TwoPointerGestureDetector2 extends TwoPointerGestureDetector {
    public float prevVectorX;

    public final float getCurrVectorY() {
        return this.currVectorY;
    }

    public final float getCurrVectorX() {
        return this.currVectorX;
    }

    public final float getPrevVectorY() {
        return this.prevVectorY;
    }

    public final float getPrevVectorX() {
        return this.prevVectorX;
    }

    @Override
    public void updateEvents(MotionEvent curr) {
        super.updateEvents(curr);
        if (curr.getPointerCount() >= 2) {
            MotionEvent previous = this.getPreviousEvent();
            // With fewer than two pointers in either event, the vectors keep their earlier values.
            if (previous != null && previous.getPointerCount() >= 2) {
                this.anchorX = -1.0F;
                this.anchorY = -1.0F;

                float prevX = previous.getX(0);
                float prevY = previous.getY(0);
                // Example: pointers at (100,100) and (200,100) give the vector (100,0).
                this.prevVectorX = previous.getX(1) - prevX;
                this.prevVectorY = previous.getY(1) - prevY;
                float currX = curr.getX(0);
                float currY = curr.getY(0);
                this.currVectorX = curr.getX(1) - currX;
                this.currVectorY = curr.getY(1) - currY;
            }
        }

    }

    /**
     * True if either pointer lies within edgeSlop of any screen border. Example: with a slop of 24
     * on a 1080-wide screen, maxX is 1056, so a finger at raw x 1060 counts.
     */
    public final boolean isEdgeTouch(MotionEvent event) {
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        // maxX and maxY are recomputed on each call from the display metrics, so they follow
        // changes in screen size.
        this.maxX = (float)dm.widthPixels - this.edgeSlop;
        this.maxY = (float)dm.heightPixels - this.edgeSlop;
        float rawX1 = event.getRawX();
        float rawY1 = event.getRawY();
        // The second pointer's screen position is derived by adding pointer 0's raw-minus-view
        // offset to its view coordinate.
        float rawX2 = this.Companion.getAdjustedX(event, 1);
        float rawY2 = this.Companion.getAdjustedY(event, 1);
        boolean isEdgeTouch1 = rawX1 < this.edgeSlop || rawY1 < this.edgeSlop || rawX1 > this.maxX || rawY1 > this.maxY;
        boolean isEdgeTouch2 = rawX2 < this.edgeSlop || rawY2 < this.edgeSlop || rawX2 > this.maxX || rawY2 > this.maxY;
        return isEdgeTouch1 && isEdgeTouch2 || isEdgeTouch1 || isEdgeTouch2;
    }

    public TwoPointerGestureDetector2(Context context) {
        super(context);

        // Slop in pixels scaled for the device, fixed at construction.
        this.edgeSlop = (float) ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    public float anchorX;
    public float anchorY;
    public float currVectorX;
    public float currVectorY;
    public float prevVectorY;
    public float maxX;
    public float maxY;
    public final float edgeSlop;
    public static final TwoPointerGestureDetector2.Companion Companion = new TwoPointerGestureDetector2.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        /** Raw screen X of the given pointer, or 0 if that pointer is absent. */
        public final float getAdjustedX(MotionEvent event, int index) {
            // Applies pointer 0's offset to every pointer, which holds while the view is only
            // translated on screen.
            float offset = event.getRawX() - event.getX();
            return index < event.getPointerCount() ? event.getX(index) + offset : 0.0F;
        }

        /** Raw screen Y of the given pointer, or 0 if that pointer is absent. */
        public final float getAdjustedY(MotionEvent event, int index) {
            float offset = event.getRawY() - event.getY();
            return index < event.getPointerCount() ? event.getY(index) + offset : 0.0F;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
