// Stand-in for the setup entry of the "vipexpress" module of the collection: each call only sets its flag.
package com.zy.app.expresstracking.init;

public final class VipExpInit {
    public static boolean inited;
    public static boolean delayInited;

    private VipExpInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void delayInit() {
        delayInited = true;
    }
}
