// Stand-in for the renamed Umeng sub-SDK switches (UYMManager): keeps which of the six is enabled.
package com.syraria.sdk;

import android.content.Context;

public final class UYMManager {
    /** enabled[n] is the last value given to enableYm{n} (index 0 unused). */
    public static final boolean[] enabled = new boolean[7];

    private UYMManager() {
    }

    public static void enableYm1(Context context, boolean on) {
        enabled[1] = on;
    }

    public static void enableYm2(Context context, boolean on) {
        enabled[2] = on;
    }

    public static void enableYm3(Context context, boolean on) {
        enabled[3] = on;
    }

    public static void enableYm4(Context context, boolean on) {
        enabled[4] = on;
    }

    public static void enableYm5(Context context, boolean on) {
        enabled[5] = on;
    }

    public static void enableYm6(Context context, boolean on) {
        enabled[6] = on;
    }
}
