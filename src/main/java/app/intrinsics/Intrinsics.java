/*
 * Null checks whose exceptions point at the caller rather than at Intrinsics. Each throwing path
 * builds its exception and passes it through rethrowSanitized, which cuts every stack frame up to
 * the last Intrinsics frame, and then throws the result. checkParameterIsNotNull also reads the
 * thread's stack to name the calling method in its message.
 */
package app.intrinsics;

import app.exceptions.NullValueException;

import java.util.Arrays;
import java.util.List;

public class Intrinsics {

    /**
     * Returns the same throwable, so callers can write throw rethrowSanitized(...) and the
     * compiler treats the line as a throw.
     */
    private static <T extends Throwable> T rethrowSanitized(T throwable) {
        return sanitizeStackTrace(throwable, Intrinsics.class.getName());
    }

    // Drops every stack frame up to and including the last one from the given class.
    static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        // Stays -1 when no frame matches, so subList(0, size) keeps the whole trace unchanged.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        List<StackTraceElement> sanitizedStackTrace = Arrays.asList(stackTrace).subList(lastIntrinsic + 1, size);
        throwable.setStackTrace(sanitizedStackTrace.toArray(new StackTraceElement[sanitizedStackTrace.size()]));
        return throwable;
    }

    public static void throwNpe() {
        throw rethrowSanitized(new NullValueException());
    }

    private Intrinsics() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw rethrowSanitized(new IllegalStateException(message + " must not be null"));
        }
    }

    private static void throwParameterIsNull(String parameterName) {
        // The fixed depth assumes the chain caller, then checkParameterIsNotNull, then this
        // method; putting another method in between shifts which frame gets named.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        throw rethrowSanitized(new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName));
    }

    public static void checkParameterIsNotNull(Object value, String parameterName) {
        if (value == null) {
            throwParameterIsNull(parameterName);
        }
    }
}
