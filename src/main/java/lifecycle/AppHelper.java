/*
 * Three static fields with no logic. They stay null until assigned, so readers must run after the
 * setup that fills them.
 */
package lifecycle;

import android.app.Application;

import tracker.Tracker;

/**
 * The toast setup made by App.onCreate: the application, the foreground watcher and the style.
 */
public final class AppHelper {
    public static Application application;
    public static ForegroundWatcher foregroundWatcher;
    public static Tracker tracker;
}
