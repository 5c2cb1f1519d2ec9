/*
 * Checks collectionSizeOrDefault: a Collection gives its size, any other Iterable gives the
 * default, and null is refused with IllegalArgumentException.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class CollectionsKtTest {

    @Test
    public void sizeOfACollectionElseTheDefault() {
        assertEquals(3, CollectionsKt.collectionSizeOrDefault(Arrays.asList(1, 2, 3), 10));
        // A lambda Iterable is not a Collection, so its three elements go uncounted and 10 comes
        // back.
        Iterable<Integer> notACollection = () -> Arrays.asList(1, 2, 3).iterator();
        assertEquals(10, CollectionsKt.collectionSizeOrDefault(notACollection, 10));
        assertThrows(IllegalArgumentException.class, () -> CollectionsKt.collectionSizeOrDefault(null, 10));
    }
}
