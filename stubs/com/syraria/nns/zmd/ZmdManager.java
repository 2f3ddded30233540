// Stand-in for the ZMD SDK entry point (com.syraria.nns.zmd.ZmdManager): init keeps the app key
// and reports completion to the listener at once, on the calling thread.
package com.syraria.nns.zmd;

import android.content.Context;

public final class ZmdManager {
    public static boolean logEnabled;
    public static String appKey;
    public static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, InitCompleteListener listener) {
        appKey = key;
        initialized = true;
        if (listener != null) {
            listener.initComplete();
        }
    }
}
