/*
 * Every lifecycle callback is empty, so registering this tracker changes nothing for any activity.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The toast setup's activity watcher; the app's toasts need nothing from it.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile makes a write from one thread visible to readers on other threads. This class never
     * assigns the field, so it stays null until something else sets it.
     */
    public static volatile ActivityTracker instance;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
