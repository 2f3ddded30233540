// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): SDK init, which always succeeds.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private static volatile boolean initialized;

    private HwAds() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
