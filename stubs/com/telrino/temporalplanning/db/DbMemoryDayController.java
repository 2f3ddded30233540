// Stand-in for the time planning module's DbMemoryDayController: this build holds no records, so searchAll is empty.
package com.telrino.temporalplanning.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DbMemoryDayController {
    private static DbMemoryDayController instance;

    private DbMemoryDayController() {
    }

    public static synchronized DbMemoryDayController getInstance(Context context) {
        if (instance == null) {
            instance = new DbMemoryDayController();
        }
        return instance;
    }

    public List<Object> searchAll() {
        return new ArrayList<>();
    }
}
