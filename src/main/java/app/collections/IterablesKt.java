/*
 * Declares a subclass of CollectionsKt with no members, so it offers only what it inherits.
 */
package app.collections;

class IterablesKt extends CollectionsKt {
}
