// Stand-in for the Xiaomi push channel of Umeng push: register has nothing to do without the vendor's service.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
