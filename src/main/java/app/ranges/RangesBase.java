/*
 * Declares an empty, package-private base class for RangesKt.
 */
package app.ranges;

class RangesBase {
}
