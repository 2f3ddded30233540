// Stand-in for the setup entry of the "filemanager" module of the collection: each call only sets its flag.
package com.telrino.filemanager.app;

public final class FileManagerInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private FileManagerInit() {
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
