/*
 * Checks IntProgression, IntRange and until by collecting their elements through the elements
 * helper and comparing bounds, equality, hash codes and text. A progression's last element is the
 * last one its step reaches without passing the end bound, and every empty one equals every other.
 */
package app.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * Integer ranges and progressions: their elements, bounds, equality, hash and text.
 */
public class ProgressionsTest {

    private static List<Integer> elements(Iterable<Integer> progression) {
        List<Integer> list = new ArrayList<>();
        for (int value : progression) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void progressionsStepToTheirLastReachableElement() {
        // From 1 by 3 toward 9 gives 1, 4, 7; the next, 10, passes 9, so last is 7.
        IntProgression up = new IntProgression(1, 9, 3);
        assertEquals(Arrays.asList(1, 4, 7), elements(up));
        assertEquals(7, up.getLast());
        assertEquals(Arrays.asList(10, 8, 6), elements(new IntProgression(10, 5, -2)));
        // A positive step with a start above the end gives no elements.
        assertEquals(Arrays.asList(), elements(new IntProgression(5, 1, 1)));
        assertThrows(IllegalArgumentException.class, () -> new IntProgression(1, 9, 0));

        // Stepping by 2 from MAX_VALUE - 2 lands exactly on MAX_VALUE; hasNext must turn false
        // there, since adding 2 again would wrap to a negative value.
        Iterator<Integer> top = new IntProgression(Integer.MAX_VALUE - 2, Integer.MAX_VALUE, 2).iterator();
        assertEquals(Integer.MAX_VALUE - 2, (int) top.next());
        assertEquals(Integer.MAX_VALUE, (int) top.next());
        assertFalse(top.hasNext());
        assertThrows(NoSuchElementException.class, top::next);
    }

    @Test
    public void untilGivesTheHalfOpenRange() {
        assertEquals(Arrays.asList(3, 4, 5), elements(IntRangesKt.until(3, 6)));
        assertTrue(IntRangesKt.until(3, 3).isEmpty());
        // No int lies below MIN_VALUE, so this range is empty; subtracting one for an inclusive
        // end would wrap to MAX_VALUE instead.
        assertTrue(IntRangesKt.until(0, Integer.MIN_VALUE).isEmpty());
        assertEquals(IntRange.getEmpty(), IntRangesKt.until(0, Integer.MIN_VALUE));
    }

    @Test
    public void equalityHashAndTextFollowTheBounds() {
        assertEquals(new IntRange(2, 5), new IntRange(2, 5));
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        // 67 is 2 * 31 + 5: the first bound times 31 plus the last.
        assertEquals(67, new IntRange(2, 5).hashCode());
        assertEquals("2..5", new IntRange(2, 5).toString());
        assertEquals(new IntProgression(1, 9, 3), new IntProgression(1, 7, 3));
        assertNotEquals(new IntProgression(1, 7, 3), new IntProgression(1, 7, 2));
        // The hash uses the last reached element 7, not the given end 9, so 1..9 step 3 and 1..7
        // step 3 hash alike and are equal, and the text shows 7 too.
        assertEquals(((1 * 31) + 7) * 31 + 3, new IntProgression(1, 9, 3).hashCode());
        assertEquals("1..7 step 3", new IntProgression(1, 9, 3).toString());
        assertEquals("10 downTo 6 step 2", new IntProgression(10, 5, -2).toString());

        // Every empty one equals every other, whatever its bounds and step.
        assertEquals(new IntRange(5, 1), new IntRange(9, 0));
        assertEquals(-1, new IntRange(5, 1).hashCode());
        assertEquals(new IntProgression(5, 1, 2), new IntProgression(1, 5, -1));
        assertEquals(-1, new IntProgression(1, 5, -1).hashCode());
    }
}
