// Stand-in for the setup entry of the "phoneclone" module of the collection: each call only sets its flag.
package com.zy.app.phoneclone;

public final class PhoneCloneInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private PhoneCloneInit() {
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
