// Stand-in for the setup entry of the "beautycamera" module of the collection: each call only sets its flag.
package com.telrino.beautycamera.app;

import android.app.Application;

public final class BeautyCameraInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private BeautyCameraInit() {
    }

    public static void init(Application application) {
        inited = true;
    }

    public static void delayInit() {
        delayInited = true;
    }

    public static void clearAll() {
        cleared = true;
    }
}
