// Stand-in for the setup entry of the "sketch" module of the collection: each call only sets its flag.
package com.tmgp.sjx;

public final class SketchInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private SketchInit() {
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
