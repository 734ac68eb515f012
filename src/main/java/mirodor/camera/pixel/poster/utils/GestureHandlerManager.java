/*
 * Maps a touch focus type to a gesture handler for an ImagePosterView and hands out that handler's
 * rotation, scale and gesture detectors. The constructor registers one handler under IMAGE and
 * passes the view as its callback. A lookup for a type with no entry in the map, or a handler
 * returning a null detector, throws IllegalStateException instead of returning null.
 */
package mirodor.camera.pixel.poster.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.util.HashMap;

public final class GestureHandlerManager {
	public final HashMap<TouchFocusType, TouchGestureHandler> gestureHandlers;

	public GestureHandlerManager(ImagePosterView view) {

		TouchFocusType type = TouchFocusType.IMAGE;

		Context context = view.getContext();

		this.gestureHandlers = new HashMap<>();

		// Passing the view as the callback requires ImagePosterView to implement
		// TouchGestureHandler.GestureCallback.
		TouchGestureHandler handler = new TouchGestureHandler(context, view);

		// Initialize Touch Gesture Handler
		this.gestureHandlers.put(type, handler);
	}

	public final RotationGestureDetector getRotationDetector(TouchFocusType type) {
		TouchGestureHandler handler = this.gestureHandlers.get(type);
		RotationGestureDetector detector = handler == null ? null : handler.getRotationDetector();
		// A missing handler and a missing detector both end in this check, so callers never
		// receive null.
		if (detector == null) {
			throw new IllegalStateException("touchFocusType type is not supported");
		}
		return detector;
	}

	public final ScaleGestureDetector getScaleDetector(TouchFocusType type) {
		TouchGestureHandler handler = this.gestureHandlers.get(type);
		ScaleGestureDetector detector = handler == null ? null : handler.getScaleDetector();
		if (detector == null) {
			throw new IllegalStateException("touchFocusType type is not supported");
		}
		return detector;
	}

	public final GestureDetector getGestureDetector(TouchFocusType type) {
		TouchGestureHandler handler = this.gestureHandlers.get(type);
		GestureDetector detector = handler == null ? null : handler.getGestureDetector();
		if (detector == null) {
			throw new IllegalStateException("touchFocusType type is not supported");
		}
		return detector;
	}
}
