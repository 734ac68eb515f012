/*
 * Progression with step 1 and inclusive bounds that adds containment and start/end accessors. It
 * is empty when first exceeds last, as in the shared EMPTY (1..0).
 */
package mirodor.camera.pixel.poster.utils;

public final class IntRange extends IntProgression {
	public static final Companion Companion = new Companion(null);
	public static final IntRange EMPTY = new IntRange(1, 0);

	public IntRange(int start, int endInclusive) {
		super(start, endInclusive, 1);
	}

	public boolean equals(Object object) {
		if (object instanceof IntRange) {
			// All empty ranges are equal. Otherwise only the two bounds are compared, since the
			// constructor always passes step 1.
			if (this.isEmpty() && ((IntRange)object).isEmpty()) {
				return true;
			}
			return this.getFirst() == ((IntRange)object).getFirst() && this.getLast() == ((IntRange)object).getLast();
		}
		return false;
	}

	public int hashCode() {
		if (this.isEmpty()) {
			return -1;
		}
		// Empty ranges hash to -1, matching their equality.
		return 31 * this.getFirst() + this.getLast();
	}

	@Override
	public boolean isEmpty() {
		return this.getFirst() > this.getLast();
	}

	public boolean contains(int value) {
		// For example, 2..4 contains 2, 3 and 4 but not 5; an empty range contains nothing.
		return this.getFirst() <= value && value <= this.getLast();
	}

	public Integer getEndInclusive() {
		return this.getLast();
	}

	public Integer getStart() {
		return this.getFirst();
	}

	public String toString() {
		return this.getFirst() + ".." + this.getLast();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final IntRange getEmpty() {
			return EMPTY;
		}
	}

}
