/*
 * Min, max and clamp helpers, plus builders for descending progressions, restepped progressions
 * and half-open ranges.
 */
package mirodor.camera.pixel.poster.utils;

public class RangesKt
		extends RangesPreconditionsKt {
	public static final float maxOf(float a, float b) {
		return a < b ? b : a;
	}

	public static final int maxOf(int a, int b) {
		return a < b ? b : a;
	}

	public static final long maxOf(long a, long b) {
		return a < b ? b : a;
	}

	public static final float minOf(float a, float b) {
		return a > b ? b : a;
	}

	public static final int minOf(int a, int b) {
		return a > b ? b : a;
	}

	public static final long minOf(long a, long b) {
		return a > b ? b : a;
	}

	/**
	 * Throws when the bounds are inverted; otherwise coerceIn(12, 0, 10) gives 10 and coerceIn(-1,
	 * 0, 10) gives 0.
	 */
	public static final int coerceIn(int value, int minimumValue, int maximumValue) {
		if (minimumValue > maximumValue) {
			throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
		}
		if (value < minimumValue) {
			return minimumValue;
		}
		return value > maximumValue ? maximumValue : value;
	}

	public static final IntProgression downTo(int from, int to) {
		return IntProgression.Companion.create(from, to, -1);
	}

	public static final IntProgression withStep(IntProgression progression, int step) {
		RangesPreconditionsKt.checkStepIsPositive(step > 0, step);
		// Keeps the direction and bounds and changes only the step size. For example, 10 downTo 1
		// restepped by 3 gets step -3 and last 1 (10, 7, 4, 1).
		return IntProgression.Companion.create(progression.getFirst(), progression.getLast(), progression.getStep() > 0 ? step : - step);
	}

	public static final IntRange until(int from, int to) {
		// to is exclusive, so until(0, 3) is 0..2. A to of Integer.MIN_VALUE has nothing below it
		// and returns the shared empty range instead of underflowing.
		return to <= Integer.MIN_VALUE ? IntRange.Companion.getEmpty() : new IntRange(from, to - 1);
	}
}
