// Stand-in for the setup entry of the "vipremote" module of the collection: each call only sets its flag.
package com.moon.weathers;

public final class VipRemoteInit {
    /** The Huawei channel build runs the before/after clear hooks; this build is not one. */
    public static boolean isChannelHuawei;
    public static boolean inited;
    public static boolean cleared;
    public static boolean clearedBefore;
    public static boolean clearedAfter;

    private VipRemoteInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void clear() {
        cleared = true;
    }

    public static void clearAllBefore() {
        clearedBefore = true;
    }

    public static void clearAllAfter() {
        clearedAfter = true;
    }
}
