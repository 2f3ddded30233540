// Stand-in for the setup entry of the "schedule/memoryday/drinkcard" module of the collection: each call sets its flag; clearAll also empties the
// module's records.
package com.telrino.temporalplanning.application;

import com.telrino.temporalplanning.db.DbMemoryDayController;
import com.telrino.temporalplanning.db.DbScheduleController;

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
        DbScheduleController.getInstance(null).records.clear();
        DbMemoryDayController.getInstance(null).records.clear();
    }
}
