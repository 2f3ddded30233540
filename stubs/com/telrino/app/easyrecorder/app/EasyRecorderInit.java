// Stand-in for the setup entry of the "screenrecording" module of the collection: each call only sets its flag.
package com.telrino.app.easyrecorder.app;

import android.app.Activity;
import android.app.Application;

public final class EasyRecorderInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;
    public static boolean mainCreated;
    public static boolean mainDestroyed;

    private EasyRecorderInit() {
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
