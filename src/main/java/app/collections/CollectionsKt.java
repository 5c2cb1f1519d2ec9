/*
 * Gives the element count of an iterable when it is a Collection, and the caller's default size
 * otherwise, after rejecting a null receiver.
 */
package app.collections;

import app.intrinsics.Intrinsics;

import java.util.Collection;

class CollectionsKt extends CollectionsBase {
    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> receiver, int defaultSize) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return receiver instanceof Collection ? ((Collection) receiver).size() : defaultSize;
    }
}
