/*
 * Builds half-open ranges: until(from, to) is from..to-1. When to is Integer.MIN_VALUE, where to -
 * 1 would overflow, it returns the shared empty range.
 */
package app.ranges;

class RangesKt extends RangesBase {
    public static final IntRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEmpty();
        }
        return new IntRange(from, to - 1);
    }
}
