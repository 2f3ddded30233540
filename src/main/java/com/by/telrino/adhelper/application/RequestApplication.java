/*
 * Application base that publishes itself through static fields as the process-wide context, tracks
 * live activities through a lifecycle callback, and offers app-wide exit, restart and data-wipe
 * actions. onCreate fills the static context fields before it calls AdHelper.init and the subclass
 * hooks, so code reached from those calls can already read them. ActivityStack and the static
 * fields share state: a created or resumed activity becomes currentContext, and when the front
 * activity is destroyed, currentContext falls back to the newest remaining activity or to the app
 * context.
 */
package com.by.telrino.adhelper.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import ad.core.AdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base Application of the ad library. It keeps the app context for the library (AdHelper.init
 * runs first, before anything reads it), the stack of open screens, a shared thread pool, and the
 * app-wide actions: exit, restart, wipe data. The app's Application overrides the hooks.
 */
public abstract class RequestApplication extends Application {
    /**
     * Set only in onCreate, so a static caller reached before the Application exists sees null.
     */
    public static RequestApplication instance;
    /**
     * appContext and context both hold the Application itself; refresh and exitApp check
     * appContext for null before they use it.
     */
    public static Context appContext;
    public static Context context;
    /**
     * The screen in front, or the app context while no screen is open.
     */
    public static Context currentContext;
    public static int splashBackgroundRes;
    public static ThreadPoolExecutor threadPool;
    /**
     * Created with the class, so its list exists before onCreate registers it; it sees only
     * activities created after that registration.
     */
    public static final ActivityStack activityManager = new ActivityStack();

    public static RequestApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        context = this;
        currentContext = this;
        // Runs after all the static fields are set, so AdHelper.init can read them; the lifecycle
        // callbacks are registered only after init returns.
        AdHelper.init(this);
        registerActivityLifecycleCallbacks(activityManager);
        registerActivityLifecycleCallbacks(new com.by.telrino.adhelper.helper.PageVisitTracker());
        // The three hooks run in this order, after tracking is registered; all are empty here and
        // left to subclasses.
        initShownTabs();
        initExtra();
        initOptional();
    }

    /**
     * The screen the app opens after the splash.
     */
    public abstract Class<?> getMainActivityClass();

    /**
     * Set up the modules of the tabs on show.
     */
    public void initShownTabs() {
    }

    public void initExtra() {
    }

    public void initOptional() {
    }

    /**
     * Second stage of the set-up, run once the splash is done.
     */
    public void delayInit() {
    }

    /**
     * Wipes the settings the app keeps (every preferences file, consent included) and the cache
     * folder. Subclasses clear their modules' own stores after calling this.
     */
    public void clearCaches() {
        // Lists the preferences directory on disk instead of using a fixed set of names, so every
        // preferences file there is cleared.
        File prefsDir = new File(getApplicationInfo().dataDir, "shared_prefs");
        String[] names = prefsDir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".xml")) {
                    // A name such as settings.xml maps to the preferences name settings by
                    // dropping its four-character extension; commit writes synchronously, so the
                    // wipe is on disk before the cache folder is emptied.
                    SharedPreferences prefs = getSharedPreferences(name.substring(0, name.length() - 4), MODE_PRIVATE);
                    prefs.edit().clear().commit();
                }
            }
        }
        deleteContents(getCacheDir());
    }

    public static void deleteContents(File dir) {
        // A null dir, or one that listFiles cannot read (it returns null), ends the call with
        // nothing deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subdirectory is emptied first because File.delete cannot remove a non-empty
            // directory; dir itself is kept, only its contents go, and failed deletes are not
            // reported.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Withdrawing consent: the app's data is wiped.
     */
    public void logout() {
        clearCaches();
    }

    /**
     * Restarts the app from its launcher screen.
     */
    public static void refresh() {
        // With no app context yet there is nothing to restart from, so the call returns without
        // closing anything.
        Context ctx = appContext;
        if (ctx == null) {
            return;
        }
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // Screens are finished even when the package has no launch intent; in that case the call
        // only closes them.
        activityManager.finishAll();
        if (intent != null) {
            // NEW_TASK is required to start from a non-activity context, and CLEAR_TASK drops
            // whatever remains of the old task, so the launcher screen starts alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * Closes every screen and ends the process.
     */
    public static void exitApp() {
        activityManager.finishAll();
        if (appContext != null) {
            // AdHelper.killProcess runs only once the Application exists; in either case,
            // Process.killProcess on the app's own pid then ends the process.
            AdHelper.killProcess();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * Releases a splash ad view: takes it off the screen.
     */
    public static void release(Activity activity, Object splashAd) {
        // Anything that is not a View, null included, is left alone, and a view whose parent is
        // not a ViewGroup is not touched.
        if (splashAd instanceof View) {
            View view = (View) splashAd;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * The open screens, oldest first.
     */
    public static final class ActivityStack implements ActivityLifecycleCallbacks {
        /**
         * The list keeps the order of onActivityCreated, so current() returns the newest created
         * screen.
         */
        public final ArrayList<Activity> activities = new ArrayList<>();

        public Activity current() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        public void finishAll() {
            // The loop runs over a copy, so removals from the list cannot disturb it; the list is
            // cleared at once instead of waiting for each destroy callback.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            // A new activity becomes currentContext straight away, before it is resumed.
            currentContext = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Returning to an older screen makes it current again.
            currentContext = activity;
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
            activities.remove(activity);
            // The fallback applies only when the destroyed screen was current: it picks the newest
            // remaining created screen, or appContext when none is left.
            if (currentContext == activity) {
                Activity top = current();
                currentContext = top != null ? top : appContext;
            }
        }
    }
}
