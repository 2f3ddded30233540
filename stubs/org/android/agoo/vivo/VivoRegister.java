// Stand-in for the vivo push channel of Umeng push: register keeps what it was given.
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    public static boolean registered;

    private VivoRegister() {
    }

    public static void register(Context context) {
        registered = true;
    }
}
