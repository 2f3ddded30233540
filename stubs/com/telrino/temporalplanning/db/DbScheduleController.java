// Stand-in for the time planning module's DbScheduleController: keeps the module's schedule records in memory;
// TemporalPlanningInit.clearAll empties them.
package com.telrino.temporalplanning.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DbScheduleController {
    private static DbScheduleController instance;
    /** The module's records (a module page adds them). */
    public final List<Object> records = new ArrayList<>();

    private DbScheduleController() {
    }

    public static synchronized DbScheduleController getInstance(Context context) {
        if (instance == null) {
            instance = new DbScheduleController();
        }
        return instance;
    }

    public List<Object> searchAll() {
        return new ArrayList<>(records);
    }
}
