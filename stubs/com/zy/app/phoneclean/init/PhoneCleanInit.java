// Stand-in for the setup entry of the "phoneclean" module of the collection: each call only sets its flag.
package com.zy.app.phoneclean.init;

public final class PhoneCleanInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private static final PhoneCleanInit INSTANCE = new PhoneCleanInit();

    public static PhoneCleanInit getInstance() {
        return INSTANCE;
    }

    private PhoneCleanInit() {
    }

    public void init() {
        inited = true;
    }

    public void delayInit() {
        delayInited = true;
    }

    public void clearAll() {
        cleared = true;
    }
}
