// Stand-in for the setup entry of the "scanning" module of the collection: each call only sets its flag.
package com.zy.app.scanning;

public final class ScanningInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private ScanningInit() {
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
