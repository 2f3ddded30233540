// Stand-in for the setup entry of the "menu" module of the collection: each call only sets its flag.
package com.telrino.cooking.app;

import android.app.Activity;
import android.app.Application;

public final class DailyCookingInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;
    public static boolean mainCreated;
    public static boolean mainDestroyed;

    private DailyCookingInit() {
    }

    public static void init(Application application) {
        inited = true;
    }

    public static void delayInit() {
        delayInited = true;
    }

    public static void clearAllData() {
        cleared = true;
    }

    public static void mainCreate(Activity activity) {
        mainCreated = true;
    }

    public static void mainDestroy(Activity activity) {
        mainDestroyed = true;
    }
}
