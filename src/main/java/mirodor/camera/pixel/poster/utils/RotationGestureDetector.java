/*
 * Tracks a two-finger rotation on top of TwoPointerGestureDetector2, which supplies the
 * pointer-to-pointer vectors of the previous and current events. A second pointer going down
 * starts tracking, and the gesture begins through onRotateBegin unless a finger is near a screen
 * edge. While the gesture is in progress, moves refresh the vectors, and the previous event
 * advances only when the pressure ratio and shouldRotate both pass. Cancel or pointer-up calls
 * reset.
 */
package mirodor.camera.pixel.poster.utils;

import android.content.Context;
import android.view.MotionEvent;

public final class RotationGestureDetector extends TwoPointerGestureDetector2 {

    public RotationGestureDetector(Context paramContext, RotationGestureDetector.Listener paramListener){
        super(paramContext);
        listener = paramListener;
    }

    @Override
    public void onInProgressEvent(int paramInt, MotionEvent paramMotionEvent){
        // 2 = ACTION_MOVE, 3 = ACTION_CANCEL, 6 = ACTION_POINTER_UP
        if (paramInt == 2) {
            updateEvents(paramMotionEvent);
            // If either check fails, the previous event is kept, so the angle keeps accumulating
            // from that older event.
            if (this.getCurrentPressure() / this.getPreviousPressure() > TwoPointerGestureDetector.Companion.getPressureThreshold()
                    && this.listener.shouldRotate(RotationGestureDetector.this)) {
                // The held event is recycled before a copy replaces it, because MotionEvent.obtain
                // returns a pooled instance.
                this.getPreviousEvent().recycle();
                this.setPreviousEvent(MotionEvent.obtain(paramMotionEvent));
            }
        } else if (paramInt == 3) {
            if (!rotating) {
                listener.onRotateEnd(RotationGestureDetector.this);
            }

            reset();
        } else if (paramInt == 6) {

            updateEvents(paramMotionEvent);
            if (!rotating) {
                listener.onRotateEnd(RotationGestureDetector.this);
            }
            reset();
        }

    }

    @Override
    public void onStartEvent(int paramInt, MotionEvent paramMotionEvent){
        // 2 = ACTION_MOVE, 5 = ACTION_POINTER_DOWN, 6 = ACTION_POINTER_UP
        switch (paramInt) {
            case 2:
                // While the start is held back by an edge touch, each move re-checks the edge and
                // begins the gesture once no finger is near it.
                if (this.rotating) {
                    boolean edgeTouch = this.isEdgeTouch(paramMotionEvent);
                    this.rotating = edgeTouch;
                    if (!edgeTouch) {
                        this.setInProgress(this.listener.onRotateBegin(RotationGestureDetector.this));
                        return;
                    }
                }
                break;

            case 5:
                // Restarts tracking: state is cleared, the event is copied as the previous one and
                // the time delta is zeroed before updateEvents computes the vectors.
                this.reset();
                this.setPreviousEvent(MotionEvent.obtain(paramMotionEvent));
                this.setTimeDelta(0L);
                this.updateEvents(paramMotionEvent);
                boolean startEdgeTouch = this.isEdgeTouch(paramMotionEvent);
                this.rotating = startEdgeTouch;
                if (!startEdgeTouch) {
                    this.setInProgress(this.listener.onRotateBegin(RotationGestureDetector.this));
                    return;
                }
                break;
            case 6:
                boolean rr = this.rotating;
        }

    }

    @Override
    public void reset() {
        super.reset();
        this.rotating = false;
    }

    /**
     * Difference of the previous and current vector angles, in degrees. A turn that raises the
     * atan2 angle (clockwise on screen, where y points down) gives a negative value. Example: a
     * vector from (1,0) to (0,1) gives 0-90 = -90.
     */
    public final float getRotationDegrees() {
        double prevAngle = Math.atan2((double) this.getPrevVectorY(), (double) this.getPrevVectorX());
        double currAngle = Math.atan2((double) this.getCurrVectorY(), (double) this.getCurrVectorX());
        return (float) (180.0 * (prevAngle - currAngle) / Math.PI);
    }


    /**
     * Holds the edge-touch result from the start of the gesture.
     */
    public boolean rotating;
    public final RotationGestureDetector.Listener listener;

    public interface Listener {
        boolean shouldRotate(RotationGestureDetector detector);

        boolean onRotateBegin(RotationGestureDetector detector);

        void onRotateEnd(RotationGestureDetector detector);
    }

    /**
     * Accepts every start but never lets the previous event advance, since shouldRotate returns
     * false.
     */
    public static class NoOpListener implements Listener {
        @Override
        public boolean shouldRotate(RotationGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onRotateBegin(RotationGestureDetector detector) {
            return true;
        }

        @Override
        public void onRotateEnd(RotationGestureDetector detector) {
        }
    }

}
