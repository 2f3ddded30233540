// Stand-in for the setup entry of the "audio" module of the collection: each call only sets its flag.
package com.zy.app.audioprocess;

public final class AudioInit {
    public static boolean inited;
    public static boolean cleared;

    private AudioInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void clear() {
        cleared = true;
    }
}
