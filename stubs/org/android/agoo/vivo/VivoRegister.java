// Stand-in for the vivo push channel of Umeng push: register has nothing to do without the vendor's service.
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
