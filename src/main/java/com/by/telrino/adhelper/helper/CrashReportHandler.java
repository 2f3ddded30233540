package com.by.telrino.adhelper.helper;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import ad.core.AdHelper;
import ad.report.AdTask;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;
import lorveno.util.PrefsStore;

/**
 * The handler itself records nothing. reportSavedCrash sends a crash kept in preferences under
 * crash_title, crash_stamp and crash_message.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
    }

    public static void reportSavedCrash() {
        PrefsStore prefsStore = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        String t = prefsStore.getString("crash_title");
        // A blank title means no crash is saved. Stamp and message are not checked.
        if (CoreUtil.isNotBlank(t)) {
            String s = prefsStore.getString("crash_stamp");
            String m = prefsStore.getString("crash_message");
            updateCount(t, s, m);
            // The keys are removed even when updateCount sent nothing because init flag 32 had not
            // succeeded, so each saved crash is handled at most once.
            prefsStore.remove("crash_title");
            prefsStore.remove("crash_stamp");
            prefsStore.remove("crash_message");
        }
    }

    private static void updateCount(String t, String s, String m) {
        if (AppConfig.isInitSuccess(32)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("crash_error", t);
            MobclickAgent.onEventObject(AdHelper.getAppContext(), "custom_error_sdk", map);
            // Title and stamp joined with underscores and a trailing one, e.g. title "A" and stamp
            // "5" give "A_5_".
            String eid = t + "_" + s + "_";
            CoreUtil.ThreadUtil.runInBackground(new AdTask(0, "crash_error_msg", eid, m));
        }
    }
}
