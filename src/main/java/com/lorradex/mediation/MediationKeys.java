/*
 * Builds cache-style string keys that all start with one fixed prefix, adding an id, an optional
 * suffix and trailing underscores; an empty id yields the bare prefix.
 */
package com.lorradex.mediation;

import android.text.TextUtils;
import com.lorradex.annotation.ClassInfo;
import com.lorradex.slot.AdSlot2;

@ClassInfo(values = {0, 1, 550, 15})
public class MediationKeys {
    public static String getKey(String key) {
        return TextUtils.isEmpty(key) ? getDefaultKey() : "TTMediationSDK_" + key + "_";
    }

    // A key "a" with suffix "b" gives the prefix plus "a_b_". An empty key gives the default even
    // when a suffix is present.
    public static String getSlotKeyWithSuffix(String key, String suffix) {
        if (TextUtils.isEmpty(key)) {
            return getDefaultKey();
        }
        if (TextUtils.isEmpty(suffix)) {
            return getKey(key);
        }
        return "TTMediationSDK_" + key + "_" + suffix + "_";
    }

    // A null slot is treated like an empty id.
    public static String getSlotKey(AdSlot2 adSlot) {
        return (adSlot == null || TextUtils.isEmpty(adSlot.getId())) ? getDefaultKey() : "TTMediationSDK_" + adSlot.getId() + "_";
    }

    // Gives the same result as getSlotKeyWithSuffix.
    public static String getKeyWithSuffix(String key, String suffix) {
        return TextUtils.isEmpty(key) ? getDefaultKey() : TextUtils.isEmpty(suffix) ? getKey(key) : "TTMediationSDK_" + key + "_" + suffix + "_";
    }

    public static String getDefaultKey() {
        return "TTMediationSDK_";
    }
}
