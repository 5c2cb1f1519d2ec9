package app.collections;

/**
 * Empty base class for CollectionsKt.
 */
class CollectionsBase {
}
