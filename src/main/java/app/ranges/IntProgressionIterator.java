/*
 * Walks a progression by adding step to a cursor until the cursor equals the precomputed final
 * element. hasNext becomes false when that element is returned, so the final element must be
 * reachable from first in whole steps, as IntProgression's constructor arranges.
 */
package app.ranges;

import app.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    private final int finalElement;
    private boolean hasNext;
    private int next;
    private final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasElements = true;
        if (this.step <= 0) {
            if (first < last) {
                hasElements = false;
            }
        } else if (first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        // For an empty progression the cursor sits on finalElement and hasNext is false, so the
        // first nextInt throws NoSuchElementException.
        this.next = this.hasNext ? first : this.finalElement;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
            return value;
        }
        this.next += this.step;
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
