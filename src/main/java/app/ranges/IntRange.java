/*
 * A step-1 IntProgression with its own emptiness test, equality, hash and a..b text form. It also
 * provides one shared empty instance, built as 1..0.
 */
package app.ranges;

import app.intrinsics.DefaultConstructorMarker;

public final class IntRange extends IntProgression {
    public static final Companion Companion;
    private static final IntRange EMPTY;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IntRange getEmpty() {
            return IntRange.getEmpty();
        }
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange getEmpty() {
        return EMPTY;
    }

    static {
        Companion = new Companion(null);
        // 1..0 stands for empty because first exceeds last.
        EMPTY = new IntRange(1, 0);
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public boolean equals(Object other) {
        // Only IntRange instances can be equal here, and step is not compared because the
        // constructor always passes 1. All empty ranges are equal to each other.
        return (other instanceof IntRange) && ((isEmpty() && ((IntRange) other).isEmpty()) || (getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast()));
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which matches equals treating them all as one value.
        if (isEmpty()) {
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public String toString() {
        return new StringBuilder().append(getFirst()).append("..").append(getLast()).toString();
    }
}
