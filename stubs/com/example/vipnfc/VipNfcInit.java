// Stand-in for the setup entry of the "vipnfc" module of the collection: each call only sets its flag.
package com.example.vipnfc;

public final class VipNfcInit {
    public static boolean delayInited;
    public static boolean cleared;

    private static final VipNfcInit INSTANCE = new VipNfcInit();

    public static VipNfcInit getInstance() {
        return INSTANCE;
    }

    private VipNfcInit() {
    }

    public void delayInit() {
        delayInited = true;
    }

    public void clearAll() {
        cleared = true;
    }
}
