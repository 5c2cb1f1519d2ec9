/*
 * Checks the null checks of Intrinsics: each throws its own exception type with a fixed message,
 * and the stack trace is trimmed so its top frame is the calling code rather than Intrinsics.
 */
package app.intrinsics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.exceptions.NullValueException;

import org.junit.Test;

/**
 * The null checks: their exceptions, messages and traces.
 */
public class IntrinsicsTest {

    private static void takesName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
    }

    @Test
    public void nullChecksThrowFromTheCaller() {
        Intrinsics.checkNotNull("value", "value");
        IllegalStateException state = assertThrows(IllegalStateException.class, () -> Intrinsics.checkNotNull(null, "result"));
        assertEquals("result must not be null", state.getMessage());
        // The trace starts in this class, so the frame of checkNotNull itself has been removed.
        assertEquals(IntrinsicsTest.class.getName(), state.getStackTrace()[0].getClassName());

        takesName("given");
        IllegalArgumentException parameter = assertThrows(IllegalArgumentException.class, () -> takesName(null));
        // The method named is takesName, the caller of checkParameterIsNotNull, followed by the
        // parameter name it passed.
        assertEquals("Parameter specified as non-null is null: method " + IntrinsicsTest.class.getName() + ".takesName, parameter name", parameter.getMessage());
        assertEquals("takesName", parameter.getStackTrace()[0].getMethodName());

        NullValueException npe = assertThrows(NullValueException.class, () -> Intrinsics.throwNpe());
        assertEquals(IntrinsicsTest.class.getName(), npe.getStackTrace()[0].getClassName());
    }
}
