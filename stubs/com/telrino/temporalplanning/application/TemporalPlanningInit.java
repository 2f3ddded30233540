// Stand-in for the setup entry of the "schedule/memoryday/drinkcard" module of the collection: each call only sets its flag.
package com.telrino.temporalplanning.application;

public final class TemporalPlanningInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private TemporalPlanningInit() {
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
