/*
 * Declares a final subclass of CollectionsJvmBase that adds no members of its own.
 */
package app.collections;

public final class EmptyIterable extends CollectionsJvmBase {
}
