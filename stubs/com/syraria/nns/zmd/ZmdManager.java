// Stand-in for the ZMD SDK entry point (com.syraria.nns.zmd.ZmdManager): init reports completion
// to the listener at once, on the calling thread.
package com.syraria.nns.zmd;

import android.content.Context;

public final class ZmdManager {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String key, InitCompleteListener listener) {
        if (listener != null) {
            listener.initComplete();
        }
    }
}
