package com.by.telrino.adhelper.helper;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import ad.core.AdHelper;
import ad.report.AdTask;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;
import lorveno.util.PrefsStore;

/**
 * The handler keeps an uncaught exception in preferences under crash_title (its class),
 * crash_stamp (the time in ms) and crash_message (its stack trace), then hands it on to the
 * handler that was the default when this one was made. reportSavedCrash sends the kept crash.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        PrefsStore prefsStore = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        prefsStore.putString("crash_title", throwable.getClass().getName());
        prefsStore.putString("crash_stamp", String.valueOf(System.currentTimeMillis()));
        prefsStore.putString("crash_message", Log.getStackTraceString(throwable));
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    public static void reportSavedCrash() {
        PrefsStore prefsStore = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        String title = prefsStore.getString("crash_title");
        // A blank title means no crash is saved. Stamp and message are not checked.
        if (CoreUtil.isNotBlank(title)) {
            String stamp = prefsStore.getString("crash_stamp");
            String message = prefsStore.getString("crash_message");
            updateCount(title, stamp, message);
            // The keys are removed even when updateCount sent nothing because init flag 32 had not
            // succeeded, so each saved crash is handled at most once.
            prefsStore.remove("crash_title");
            prefsStore.remove("crash_stamp");
            prefsStore.remove("crash_message");
        }
    }

    private static void updateCount(String title, String stamp, String message) {
        if (AppConfig.isInitSuccess(32)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("crash_error", title);
            MobclickAgent.onEventObject(AdHelper.getAppContext(), "custom_error_sdk", map);
            // Title and stamp joined with underscores and a trailing one, e.g. title "A" and stamp
            // "5" give "A_5_".
            String eid = title + "_" + stamp + "_";
            CoreUtil.ThreadUtil.runInBackground(new AdTask(0, "crash_error_msg", eid, message));
        }
    }
}
