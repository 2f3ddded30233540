/*
 * Pins Priority.outranks with fixed pairs: LOW outranks MEDIUM but not the reverse, HIGH and
 * CRITICAL each outrank themselves, VALUES[3] does not outrank itself, and new Priority(9, true)
 * does not outrank CRITICAL.
 */
package app.priority;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PriorityTest {

    @Test
    public void lowerRankOrEqualNonCompetingRankIsOutranked() {
        assertTrue(Priority.LOW.outranks(Priority.MEDIUM));
        assertFalse(Priority.MEDIUM.outranks(Priority.LOW));
        assertTrue(Priority.HIGH.outranks(Priority.HIGH));
        assertFalse(Priority.VALUES[3].outranks(Priority.VALUES[3]));
        assertTrue(Priority.CRITICAL.outranks(Priority.CRITICAL));
        assertFalse(new Priority(9, true).outranks(Priority.CRITICAL));
    }
}
