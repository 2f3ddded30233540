// Stand-in for the Xiaomi push channel of Umeng push: register keeps what it was given.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    public static boolean registered;
    public static String appId;
    public static String appKey;
    public static boolean checkManifest;

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
        MiPushRegistar.appId = appId;
        MiPushRegistar.appKey = appKey;
        MiPushRegistar.checkManifest = checkManifest;
        registered = true;
    }
}
