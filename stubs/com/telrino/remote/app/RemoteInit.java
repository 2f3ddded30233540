// Stand-in for the setup entry of the "remote" module of the collection: each call only sets its flag.
package com.telrino.remote.app;

public final class RemoteInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private RemoteInit() {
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
