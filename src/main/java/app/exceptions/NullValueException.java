/*
 * A NullPointerException subtype with no members; Intrinsics.throwNpe throws it.
 */
package app.exceptions;

public class NullValueException extends NullPointerException {}
