// Stand-in for the time planning module's DbMemoryDayController: keeps the module's memory-day records in memory;
// TemporalPlanningInit.clearAll empties them.
package com.telrino.temporalplanning.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DbMemoryDayController {
    private static DbMemoryDayController instance;
    /** The module's records (a module page adds them). */
    public final List<Object> records = new ArrayList<>();

    private DbMemoryDayController() {
    }

    public static synchronized DbMemoryDayController getInstance(Context context) {
        if (instance == null) {
            instance = new DbMemoryDayController();
        }
        return instance;
    }

    public List<Object> searchAll() {
        return new ArrayList<>(records);
    }
}
