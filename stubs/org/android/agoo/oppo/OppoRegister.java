// Stand-in for the OPPO push channel of Umeng push: register keeps what it was given.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {
    public static boolean registered;
    public static String appKey;
    public static String appSecret;

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        OppoRegister.appKey = appKey;
        OppoRegister.appSecret = appSecret;
        registered = true;
    }
}
