/*
 * Computes the last value a progression reaches, using non-negative modulo arithmetic.
 */
package mirodor.camera.pixel.poster.utils;

public final class ProgressionUtilKt {
	public static final int differenceModulo(int a, int b, int c) {
		return ProgressionUtilKt.mod(ProgressionUtilKt.mod(a, c) - ProgressionUtilKt.mod(b, c), c);
	}

	public static final int getProgressionLastElement(int start, int end, int step) {
		if (step <= 0) {
			if (step < 0) {
				// Negative step: end plus the gap, e.g. 10 downTo 1 step 4 gives 1 + ((10 mod 4 −
				// 1 mod 4) mod 4) = 2.
				return start > end ? end + ProgressionUtilKt.differenceModulo(start, end, -step) : end;
			}
			throw new IllegalArgumentException("Step is zero.");
		}
		// Positive step: end minus the gap, e.g. start 1, end 10, step 4 gives (10 mod 4 − 1 mod
		// 4) mod 4 = 1, so last is 9.
		return start >= end ? end : end - ProgressionUtilKt.differenceModulo(end, start, step);
	}

	public static final int mod(int a, int b) {
		int n = a % b;
		// Shifts a negative Java remainder into 0..b-1, e.g. mod(-3, 4) is 1.
		return n >= 0 ? n : n + b;
	}

}
