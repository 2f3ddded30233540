// Stand-in for the setup entry of the "vipcxremote" module of the collection: each call only sets its flag.
package com.moon.cxweathers.init;

public final class VipCxRemoteInit {
    /** The Huawei channel build runs the before/after clear hooks; this build is not one. */
    public static boolean isChannelHuawei;
    public static boolean inited;
    public static boolean cleared;
    public static boolean clearedBefore;
    public static boolean clearedAfter;

    private VipCxRemoteInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void clearAll() {
        cleared = true;
    }

    public static void clearAllBefore() {
        clearedBefore = true;
    }

    public static void clearAllAfter() {
        clearedAfter = true;
    }
}
