/*
 * Finds the last value a stepped progression really reaches, pulling an end that is off the step
 * grid back onto it.
 */
package app.math;

public final class ProgressionUtilKt {
    private static final int mod(int value, int other) {
        int code = value % other;
        return code >= 0 ? code : code + other;
    }

    private static final int differenceModulo(int value, int other, int c) {
        return mod(mod(value, c) - mod(other, c), c);
    }

    /**
     * Example: start 1, end 9, step 3 gives 9 - mod(mod(9,3) - mod(1,3), 3) = 9 - mod(-1, 3) = 9 -
     * 2 = 7, so the sequence is 1, 4, 7.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }
}
