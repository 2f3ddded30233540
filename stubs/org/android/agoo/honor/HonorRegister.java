// Stand-in for the Honor push channel of Umeng push: register keeps what it was given.
package org.android.agoo.honor;

import android.content.Context;

public final class HonorRegister {
    public static boolean registered;

    private HonorRegister() {
    }

    public static void register(Context context) {
        registered = true;
    }
}
