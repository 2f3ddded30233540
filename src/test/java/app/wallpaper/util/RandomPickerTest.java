/*
 * Checks RandomPicker.pickIndices, which always returns three slots. A page of ten gives distinct
 * in-range indices, a page of two gives both indices plus null, and an empty page gives three
 * zeros.
 */
package app.wallpaper.util;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RandomPickerTest {
    @Test
    public void picksThreeDistinctLockSlotsInsideThePage() {
        // 200 rounds, because the picks are random and a single round could pass by chance.
        for (int i = 0; i < 200; i++) {
            Integer[] slots = RandomPicker.pickIndices(10);
            assertEquals(3, new HashSet<>(Arrays.asList(slots)).size());
            for (Integer slot : slots) {
                assertTrue(slot >= 0 && slot < 10);
            }
        }
    }

    @Test
    public void shortAndEmptyPagesKeepThreeSlots() {
        Integer[] two = RandomPicker.pickIndices(2);
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), new HashSet<>(Arrays.asList(two[0], two[1])));
        assertNull(two[2]);
        assertArrayEquals(new Integer[]{0, 0, 0}, RandomPicker.pickIndices(0));
    }
}
