// Stand-in for the Huawei push channel of Umeng push: register has nothing to do without the vendor's service.
package org.android.agoo.huawei;

import android.content.Context;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
