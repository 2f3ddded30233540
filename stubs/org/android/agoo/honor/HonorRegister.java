// Stand-in for the Honor push channel of Umeng push: register has nothing to do without the vendor's service.
package org.android.agoo.honor;

import android.content.Context;

public final class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
