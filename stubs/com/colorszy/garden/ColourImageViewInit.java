// Stand-in for the setup entry of the "colourimageview" module of the collection: each call only sets its flag.
package com.colorszy.garden;

public final class ColourImageViewInit {
    public static boolean inited;
    public static boolean cleared;

    private ColourImageViewInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void clear() {
        cleared = true;
    }
}
