/*
 * Turns Android touch input into scroll, scale and rotation calls on a GestureCallback. The
 * constructor creates one listener per gesture and wraps each in its detector. Each listener keeps
 * a back-reference to this handler and forwards through its callback. This class never passes
 * MotionEvents to the detectors; callers must feed each detector obtained through the getters.
 */
package mirodor.camera.pixel.poster.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class TouchGestureHandler {
	public final GestureCallback callback;
	public final GestureDetector gestureDetector;
	/**
	 * ScrollListener sets this to true on each scroll; nothing in this class resets it.
	 */
	public boolean isScrolling;
	public final RotationGestureDetector rotationDetector;
	public final RotationListener rotationListener;
	public final ScaleGestureDetector scaleDetector;
	public final ScaleListener scaleListener;
	public final ScrollListener scrollListener;

	public TouchGestureHandler(Context context, GestureCallback callback) {

		this.callback = callback;

		// Initialize Scroll Listener
		this.scrollListener = new ScrollListener(this);

		// Initialize Scale Listener
		this.scaleListener = new ScaleListener(this);
		this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);

		// Initialize Rotation Detection
		this.rotationListener = new RotationListener(this);
		// The rotation detector reports through rotationListener, which needs this handler to be
		// set up first for its back-reference.
		this.rotationDetector = new RotationGestureDetector(context, this.rotationListener);

		// Initialize Touch Listener
		this.gestureDetector = new GestureDetector(context, this.scrollListener);
	}

	public RotationGestureDetector getRotationDetector() {
		return rotationDetector;
	}

	public ScaleGestureDetector getScaleDetector() {
		return scaleDetector;
	}

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	/**
	 * Every rotation step is forwarded; returning true makes the detector measure the next step
	 * from this event.
	 */
	public static final class RotationListener extends RotationGestureDetector.NoOpListener {

		public final TouchGestureHandler handler;

		public RotationListener(TouchGestureHandler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public boolean shouldRotate(RotationGestureDetector detector) {
			// The angle is negated before forwarding, so the callback receives the opposite sign
			// of the detector's rotation.
			this.handler.callback.onRotate(-detector.getRotationDegrees());
			return true;
		}
	}
	public static final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		public final TouchGestureHandler handler;

		public ScaleListener(TouchGestureHandler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// A null detector is ignored but still reported as handled.
			if (detector == null) {
				return true;
			}
			this.handler.callback.onScale2(detector);
			// Returning true tells ScaleGestureDetector the event was handled, so the next scale
			// factor is measured from the current span instead of accumulating.
			return true;
		}
	}
	public static final class ScrollListener extends GestureDetector.SimpleOnGestureListener {

		public final TouchGestureHandler handler;

		public ScrollListener(TouchGestureHandler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public boolean onDown(MotionEvent event) {
			// Returning true makes GestureDetector.onTouchEvent report the down event as handled.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			this.handler.isScrolling = true;
			// The distances are the movement since the last onScroll, old position minus new, so
			// dragging right gives a negative distanceX.
			this.handler.callback.onScroll2(distanceX, distanceY);
			return true;
		}
	}
	/**
	 * Receives the processed gestures; GestureHandlerManager supplies an ImagePosterView as the
	 * implementation.
	 */
	public interface GestureCallback {
		void onRotate(float rotationDegrees);
		void onScale2(ScaleGestureDetector detector);
		void onScroll2(float distanceX, float distanceY);
	}
}
