/*
 * A ClassCastException subtype that can be built with or without a message.
 */
package app.exceptions;

public class CastFailureException extends ClassCastException {
    public CastFailureException() {
    }

    public CastFailureException(String message) {
        super(message);
    }
}
