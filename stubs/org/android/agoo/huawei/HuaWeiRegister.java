// Stand-in for the Huawei push channel of Umeng push: register keeps what it was given.
package org.android.agoo.huawei;

import android.content.Context;

public final class HuaWeiRegister {
    public static boolean registered;

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        registered = true;
    }
}
