package app.collections;

/**
 * Empty base class for EmptyIterable.
 */
class CollectionsJvmBase {
}
