/*
 * Throws IllegalArgumentException naming the step when the caller's positivity check is false.
 */
package mirodor.camera.pixel.poster.utils;

public class RangesPreconditionsKt {
	public static final void checkStepIsPositive(boolean hasStep, Number step) {
		if (!hasStep) {
			throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
		}
	}
}
