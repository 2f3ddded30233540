/*
 * Forwards each activity lifecycle callback to the PageVisitLog singleton as a numbered event,
 * once this is registered with the Application. The numbers follow the lifecycle order, so a
 * normal visit logs 1, 2, 3 on entry and 4, 5, 6 on exit.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands every activity's lifecycle to the page-visit log: 1 created, 2 started, 3 resumed,
 * 4 paused, 5 stopped, 6 destroyed.
 */
public final class PageVisitTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PageVisitLog.InstanceHolder.instance.recordPageVisit(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PageVisitLog.InstanceHolder.instance.recordPageVisit(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PageVisitLog.InstanceHolder.instance.recordPageVisit(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PageVisitLog.InstanceHolder.instance.recordPageVisit(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PageVisitLog.InstanceHolder.instance.recordPageVisit(activity, 5);
    }

    /**
     * Saving instance state has no number and is not logged.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageVisitLog.InstanceHolder.instance.recordPageVisit(activity, 6);
    }
}
