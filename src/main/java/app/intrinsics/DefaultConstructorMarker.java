/*
 * An empty final class; the Companion constructors in IntProgression and IntRange take it as a
 * parameter and are called with null.
 */
package app.intrinsics;

public final class DefaultConstructorMarker {
}
