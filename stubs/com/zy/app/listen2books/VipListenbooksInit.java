// Stand-in for the setup entry of the "viplistenbooks" module of the collection: each call only sets its flag.
package com.zy.app.listen2books;

public final class VipListenbooksInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private VipListenbooksInit() {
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
