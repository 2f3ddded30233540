// Stand-in for the Meizu push channel of Umeng push: register has nothing to do without the vendor's service.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
