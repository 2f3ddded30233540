// Stand-in for the setup entry of the "wifihome" module of the collection: each call only sets its flag.
package com.zy.app.mobilewifimanager;

import android.content.Context;

public final class WifiInit {
    public static boolean inited;

    private WifiInit() {
    }

    public static void initObjectBox(Context context) {
        inited = true;
    }
}
