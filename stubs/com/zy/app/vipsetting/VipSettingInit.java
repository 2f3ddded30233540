// Stand-in for the setup entry of the "vipset" module of the collection: each call only sets its flag.
package com.zy.app.vipsetting;

public final class VipSettingInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private VipSettingInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void delayInit() {
        delayInited = true;
    }

    public static void clearAllData() {
        cleared = true;
    }
}
