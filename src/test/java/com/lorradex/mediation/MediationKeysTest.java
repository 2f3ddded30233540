/*
 * Checks how MediationKeys builds keys: the fixed prefix, then each present part followed by an
 * underscore. The expected values show which missing parts reduce a key to the bare prefix.
 */
package com.lorradex.mediation;

import com.lorradex.slot.AdSlot2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MediationKeysTest {

    @Test
    public void keysCarryThePrefixAndEndInAnUnderscore() {
        assertEquals("TTMediationSDK_a1_", MediationKeys.getKey("a1"));
        assertEquals("TTMediationSDK_", MediationKeys.getKey(""));
        assertEquals("TTMediationSDK_s9_", MediationKeys.getSlotKey(new AdSlot2("s9")));
        // A null slot gives only the prefix, the same as an empty id.
        assertEquals("TTMediationSDK_", MediationKeys.getSlotKey(null));
        assertEquals("TTMediationSDK_a1_v2_", MediationKeys.getKeyWithSuffix("a1", "v2"));
        assertEquals("TTMediationSDK_a1_", MediationKeys.getKeyWithSuffix("a1", null));
        assertEquals("TTMediationSDK_a1_v2_", MediationKeys.getSlotKeyWithSuffix("a1", "v2"));
        // A null id drops the suffix as well, unlike getKeyWithSuffix, where a null suffix still
        // keeps the id.
        assertEquals("TTMediationSDK_", MediationKeys.getSlotKeyWithSuffix(null, "v2"));
    }
}
