// Stand-in for the setup entry of the "magicpuzzle" module of the collection: each call only sets its flag.
package com.zy.app.magicpuzzle;

public final class MagicPuzzleInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private MagicPuzzleInit() {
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
