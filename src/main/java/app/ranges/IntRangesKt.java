/*
 * Declares a final, memberless subclass of RangesKt, so it offers only the inherited until.
 */
package app.ranges;

public final class IntRangesKt extends RangesKt {
}
