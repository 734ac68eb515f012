/*
 * Iterates a progression's values without boxing, stepping from first until it returns
 * finalElement; finalElement must be reachable by whole steps.
 */
package mirodor.camera.pixel.poster.utils;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
	public final int finalElement;
	public boolean hasNextElement;
	public int next;
	public final int step;

	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.finalElement = last;
		// An empty progression starts with no elements and parks next on the final element, so
		// nextInt throws.
		boolean hasElements = this.step <= 0 ? first >= last : first <= last;
		this.hasNextElement = hasElements;
		this.next = this.hasNextElement ? first : this.finalElement;
	}

	@Override
	public int nextInt() {
		int value = this.next;
		// Reaching finalElement clears the flag instead of stepping, so the last value is returned
		// once and next never runs past it.
		if (value == this.finalElement) {
			if (!this.hasNextElement) {
				throw new NoSuchElementException();
			}
			this.hasNextElement = false;
		} else {
			this.next += this.step;
		}
		return value;
	}

	public boolean hasNext() {
		return this.hasNextElement;
	}
}
