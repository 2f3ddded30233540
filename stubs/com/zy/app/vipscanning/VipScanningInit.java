// Stand-in for the setup entry of the "vipscanning" module of the collection: each call only sets its flag.
package com.zy.app.vipscanning;

public final class VipScanningInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private VipScanningInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void delayInit() {
        delayInited = true;
    }

    public static void clear() {
        cleared = true;
    }
}
