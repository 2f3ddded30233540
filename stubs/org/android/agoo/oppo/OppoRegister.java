// Stand-in for the OPPO push channel of Umeng push: register has nothing to do without the vendor's service.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
