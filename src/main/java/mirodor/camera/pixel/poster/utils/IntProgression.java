/*
 * Arithmetic integer progression that runs from first toward last by a non-zero step and iterates
 * as primitive ints. The constructor snaps last to the final value the step actually reaches, so
 * equality, hashing and the iterator all work on reachable ends. Every empty progression compares
 * equal to every other empty progression and hashes to -1.
 */
package mirodor.camera.pixel.poster.utils;

import kotlin.collections.IntIterator;

public class IntProgression implements Iterable<Integer>, KMappedMarker {
	public final int first;
	public final int last;
	public final int step;
	public static final Companion Companion = new Companion(null);

	public IntProgression(int start, int endInclusive, int step) {
		if (step == 0) {
			throw new IllegalArgumentException("Step must be non-zero.");
		}
		// Integer.MIN_VALUE is refused because negating it, as toString and withStep do, overflows
		// back to itself.
		if (step == Integer.MIN_VALUE) {
			throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
		}
		this.first = start;
		// For example, start 1, end 10, step 4 gives last 9 (1, 5, 9).
		this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
		this.step = step;
	}

	public final int getFirst() {
		return this.first;
	}

	public final int getLast() {
		return this.last;
	}

	public boolean equals(Object object) {
		if (object instanceof IntProgression) {
			// Empty progressions are equal whatever their stored bounds, e.g. 5..1 step 1 equals
			// 9..0 step 2.
			if (this.isEmpty() && ((IntProgression)object).isEmpty()) {
				return true;
			}
			return this.first == ((IntProgression)object).first && this.last == ((IntProgression)object).last && this.step == ((IntProgression)object).step;
		}
		return false;
	}

	public final int getStep() {
		return this.step;
	}

	public int hashCode() {
		if (this.isEmpty()) {
			return -1;
		}
		return (this.first * 31 + this.last) * 31 + this.step;
	}

	/**
	 * Empty when a positive step starts past last, or when a negative step starts below last.
	 */
	public boolean isEmpty() {
		if (this.step > 0) {
			if (this.first > this.last) {
				return true;
			}
		} else if (this.first < this.last) {
			return true;
		}
		return false;
	}

	public IntIterator iterator() {
		return new IntProgressionIterator(this.first, this.last, this.step);
	}

	public String toString() {
		StringBuilder stringBuilder = null;
		if (this.step > 0) {
			stringBuilder = new StringBuilder();
			stringBuilder.append(this.first);
			stringBuilder.append("..");
			stringBuilder.append(this.last);
			stringBuilder.append(" step ");
			stringBuilder.append(this.step);
		} else {
			stringBuilder = new StringBuilder();
			stringBuilder.append(this.first);
			stringBuilder.append(" downTo ");
			stringBuilder.append(this.last);
			stringBuilder.append(" step ");
			// A negative step is printed as positive after "downTo", e.g. "5 downTo 1 step 2".
			stringBuilder.append(- this.step);
		}
		return stringBuilder.toString();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final IntProgression create(int start, int end, int step) {
			return new IntProgression(start, end, step);
		}
	}

}
