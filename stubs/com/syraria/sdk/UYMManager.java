// Stand-in for the renamed Umeng sub-SDK switches (UYMManager): nothing to switch in this build.
package com.syraria.sdk;

import android.content.Context;

public final class UYMManager {
    private UYMManager() {
    }

    public static void enableYm1(Context context, boolean on) {
    }

    public static void enableYm2(Context context, boolean on) {
    }

    public static void enableYm3(Context context, boolean on) {
    }

    public static void enableYm4(Context context, boolean on) {
    }

    public static void enableYm5(Context context, boolean on) {
    }

    public static void enableYm6(Context context, boolean on) {
    }
}
