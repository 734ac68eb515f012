/*
 * While zooming is allowed, intercepts multi-pointer events and feeds them to a
 * ScaleGestureDetector. The detector multiplies the stored scale by each step's factor, clamps it
 * to [1, 4] and applies it to the first child through its scale and pivot properties. Listeners
 * hear the begin, every step and the end. The scale persists across gestures and is not reset when
 * zooming is switched off.
 */
package mirodor.camera.pixel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * While zoom is allowed, a two-finger pinch scales this layout's content (scale 1 to 4, around
 * the pinch's focus) and the listeners follow the scale; single touches still reach the children.
 */
public class ZoomLayout extends FrameLayout {

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    private final ScaleGestureDetector scaleDetector;
    private final List<OnZoomListener> onZoomListeners = new ArrayList<>();
    private boolean allowZoom = true;
    private float scale = 1.0f;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                for (OnZoomListener listener : onZoomListeners) {
                    listener.onZoomBegin(ZoomLayout.this, scale);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 3.5 times a factor of 1.5 gives 5.25, which is clamped to 4.
                scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                if (content != null) {
                    // The pivot must be in the child's own coordinates, so the child's offset is
                    // subtracted from the focus point. Only the first child is scaled.
                    content.setPivotX(detector.getFocusX() - content.getLeft());
                    content.setPivotY(detector.getFocusY() - content.getTop());
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                }
                for (OnZoomListener listener : onZoomListeners) {
                    listener.onZoom(ZoomLayout.this, scale);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                for (OnZoomListener listener : onZoomListeners) {
                    listener.onZoomEnd(ZoomLayout.this, scale);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Single-finger events still go to the children. Once a second pointer is down, the layout
        // intercepts, and the rest of the gesture goes to onTouchEvent.
        if (allowZoom && ev.getPointerCount() > 1) {
            scaleDetector.onTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allowZoom) {
            scaleDetector.onTouchEvent(event);
            // Consuming every event means that when no child claims ACTION_DOWN, the layout
            // receives the whole gesture.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Turning zooming off stops new pinches but leaves the child at its current scale.
     */
    public void setAllowZoom(boolean allowZoom) {
        this.allowZoom = allowZoom;
    }

    public boolean isAllowZoom() {
        return allowZoom;
    }

    public void addOnZoomListener(OnZoomListener listener) {
        onZoomListeners.add(listener);
    }

    public interface OnZoomListener {
        void onZoomBegin(ZoomLayout view, float scale);

        void onZoom(ZoomLayout view, float scale);

        void onZoomEnd(ZoomLayout view, float scale);
    }
}
