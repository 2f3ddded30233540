// Stand-in for the time planning module's DbScheduleController: this build holds no records, so searchAll is empty.
package com.telrino.temporalplanning.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DbScheduleController {
    private static DbScheduleController instance;

    private DbScheduleController() {
    }

    public static synchronized DbScheduleController getInstance(Context context) {
        if (instance == null) {
            instance = new DbScheduleController();
        }
        return instance;
    }

    public List<Object> searchAll() {
        return new ArrayList<>();
    }
}
