// Stand-in for the Meizu push channel of Umeng push: register keeps what it was given.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {
    public static boolean registered;
    public static String appId;
    public static String appKey;

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
        MeizuRegister.appId = appId;
        MeizuRegister.appKey = appKey;
        registered = true;
    }
}
