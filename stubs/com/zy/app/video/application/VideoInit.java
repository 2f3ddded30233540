// Stand-in for the setup entry of the "video" module of the collection: each call only sets its flag.
package com.zy.app.video.application;

public final class VideoInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private VideoInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void delayInit() {
        delayInited = true;
    }

    public static void clearAll() {
        cleared = true;
    }
}
