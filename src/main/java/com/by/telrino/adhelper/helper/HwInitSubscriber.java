/*
 * Consumer run on each tick of a timer stream that waits for init with code 128. While init is
 * unfinished a tick does nothing, so the timer keeps firing; once finished, the timer is disposed
 * and the splash is shown through showHwSplash or skipped.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicReference;

import ad.core.AdConfig;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class HwInitSubscriber implements io.reactivex.functions.Consumer {
    public final Activity activity;
    public final ViewGroup container;
    /**
     * Holds the timer's Disposable, shared with whoever starts the timer; it must be set before a
     * finished tick arrives, since accept casts and disposes it without a check.
     */
    public final AtomicReference disposable;
    public final AdConfig adInfo;
    public final CoopenAdManager helper;

    public HwInitSubscriber(CoopenAdManager manager, AtomicReference timerRef, Activity activity,
                            ViewGroup container, AdConfig adInfo) {
        helper = manager;
        disposable = timerRef;
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
    }

    @Override
    public final void accept(Object tick) throws Exception {
        if (AppConfig.isInitFinished(128)) {
            CoreUtil.debug("AD_CoopenHelper", "hw init end");
            ((io.reactivex.disposables.Disposable) disposable.get()).dispose();
            if (AppConfig.isInitialized(128)) {
                helper.showHwSplash(this.activity, this.container, this.adInfo);
                return;
            }

            CoreUtil.debug("AD_CoopenHelper", "hw not init skip");
            helper.skipAd();
        }

    }
}
