/*
 * Base for gesture detectors that track a pair of MotionEvents. onTouchEvent sends each event to
 * onStartEvent until a subclass sets inProgress, and then to onInProgressEvent, so subclasses
 * decide when a gesture starts and ends. updateEvents keeps its own copy of the current event and
 * records the time gap and both pressures against previousEvent. reset recycles both stored events
 * and ends the gesture.
 */
package mirodor.camera.pixel.poster.utils;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TwoPointerGestureDetector {
	public final Context context;
	public MotionEvent currentEvent;
	public float currentPressure;
	public static final float PRESSURE_THRESHOLD;
	public static final Companion Companion;
	public boolean inProgress;
	public MotionEvent previousEvent;
	public float previousPressure;
	public long timeDelta;

	public TwoPointerGestureDetector(Context context) {
		
		this.context = context;
	}

	public final Context getContext() {
		return this.context;
	}

	public final float getCurrentPressure() {
		return this.currentPressure;
	}

	public final MotionEvent getPreviousEvent() {
		return this.previousEvent;
	}

	public final float getPreviousPressure() {
		return this.previousPressure;
	}

	public abstract void onInProgressEvent(int actionCode, MotionEvent event);

	public abstract void onStartEvent(int actionCode, MotionEvent event);

	public final boolean onTouchEvent(MotionEvent event) {
		// Masking with 255 keeps the action code without the pointer index bits, so a pointer-down
		// compares equal whichever pointer caused it.
		int actionCode = event.getAction() & 255;
		if (this.inProgress) {
			this.onInProgressEvent(actionCode, event);
			// Every event is reported as consumed, in either phase.
			return true;
		}
		this.onStartEvent(actionCode, event);
		return true;
	}

	public void reset() {
		if (this.previousEvent != null) {
			// Recycled events go back to the MotionEvent pool, so references to them must not be
			// used after reset.
			this.previousEvent.recycle();
			this.previousEvent = null;
		}
		if (this.currentEvent != null) {
			this.currentEvent.recycle();
			this.currentEvent = null;
		}
		this.inProgress = false;
	}

	public final void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
	}

	public final void setPreviousEvent(MotionEvent motionEvent) {
		this.previousEvent = motionEvent;
	}

	public final void setTimeDelta(long timeDelta) {
		this.timeDelta = timeDelta;
	}

	/**
	 * previousEvent must be set before this call, since its time and pressure are read. It is not
	 * replaced here, so subclasses update it themselves.
	 */
	public void updateEvents(MotionEvent currEvent) {
		MotionEvent prevEvent = this.previousEvent;
		if (this.currentEvent != null) {
			this.currentEvent.recycle();
			this.currentEvent = null;
		}
		// Stores a copy so the event stays valid after the caller's instance is recycled.
		this.currentEvent = MotionEvent.obtain(currEvent);
		this.timeDelta = currEvent.getEventTime() - prevEvent.getEventTime();
		// Pressures are read at the pointer that triggered the action; getActionIndex is 0 for
		// moves.
		this.currentPressure = currEvent.getPressure(currEvent.getActionIndex());
		this.previousPressure = prevEvent.getPressure(prevEvent.getActionIndex());
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
		public Companion() {
		}

		public final float getPressureThreshold() {
			return TwoPointerGestureDetector.PRESSURE_THRESHOLD;
		}
	}

	static {
		Companion = new Companion(null);
		PRESSURE_THRESHOLD = 0.67f;
	}
}
