/*
 * An immutable int progression that runs from first to last by step. The constructor rejects a
 * zero step and snaps the requested end onto the grid of first plus whole steps through
 * getProgressionLastElement. Iteration is handed to IntProgressionIterator, which depends on last
 * being on that grid. Equality and hashing treat all empty progressions as one value.
 */
package app.ranges;

import app.collections.IntIterator;
import app.intrinsics.DefaultConstructorMarker;
import app.math.ProgressionUtilKt;

import java.util.Iterator;

public class IntProgression implements Iterable<Integer> {
    public static final Companion Companion;
    private final int first;
    private final int last;
    private final int step;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero");
        }
        this.first = start;
        // Example: (0, 10, 4) stores last as 8, because 10 cannot be reached from 0 in steps of 4.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getLast() {
        return this.last;
    }

    static {
        Companion = new Companion(null);
    }

    public IntIterator newIterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        // A positive step is empty when first > last, for example 5..1 step 1. A negative step is
        // empty only when first < last.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public boolean equals(Object other) {
        // Any two empty progressions are equal whatever their fields hold, which keeps this in
        // line with the -1 that hashCode gives every empty one.
        return (other instanceof IntProgression) && ((isEmpty() && ((IntProgression) other).isEmpty()) || (this.first == ((IntProgression) other).first && this.last == ((IntProgression) other).last && this.step == ((IntProgression) other).step));
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (((this.first * 31) + this.last) * 31) + this.step;
    }

    @Override
    public String toString() {
        // A negative step prints as downTo with the step's magnitude, so (5, 1, -2) reads "5
        // downTo 1 step 2".
        return this.step > 0 ? new StringBuilder().append(this.first).append("..").append(this.last).append(" step ").append(this.step).toString() : new StringBuilder().append(this.first).append(" downTo ").append(this.last).append(" step ").append(-this.step).toString();
    }

    @Override
    public Iterator<Integer> iterator() {
        return newIterator();
    }
}
