/*
 * Exercises the NullChecks helpers: equality that tolerates null, concat, and the checks that
 * throw when given null. Each check is pinned to its exception type and message format.
 */
package app.support;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class NullChecksTest {

    @Test
    public void equalityTreatsTwoNullsAsEqual() {
        assertTrue(NullChecks.areEqual(null, null));
        assertFalse(NullChecks.areEqual(null, "a"));
        assertTrue(NullChecks.areEqual("a", new String("a")));
        // concat puts its second argument first, so 7 and "id=" give "id=7".
        assertEquals("id=7", NullChecks.concat(7, "id="));
    }

    @Test
    public void failedChecksThrowWithTheirMessageAndNoFramesOfTheirOwn() {
        NullPointerException npe = assertThrows(NullPointerException.class, () -> NullChecks.checkNotNull(null, "view"));
        assertEquals("view must not be null", npe.getMessage());
        // The top frame of the thrown trace must not lie inside NullChecks, so the failure points
        // at the caller.
        assertFalse(NullChecks.class.getName().equals(npe.getStackTrace()[0].getClassName()));

        assertThrows(NullPointerException.class, () -> NullChecks.checkNotNull(null));
        assertEquals("state must not be null",
                assertThrows(IllegalStateException.class, () -> NullChecks.checkStateNotNull(null, "state")).getMessage());

        String message = assertThrows(NullPointerException.class, () -> NullChecks.checkParameterNotNull(null, "p")).getMessage();
        // Only the fixed start and end of the message are pinned; the middle names the method and
        // is left open.
        assertTrue(message, message.startsWith("Parameter specified as non-null is null: method "));
        assertTrue(message, message.endsWith(", parameter p"));
        IllegalArgumentException iae = assertThrows(IllegalArgumentException.class, () -> NullChecks.checkArgumentNotNull(null, "q"));
        assertTrue(iae.getMessage().endsWith(", parameter q"));

        // A non-null value must pass, and the test fails if it throws.
        NullChecks.checkNotNull("set", "view");
    }
}
