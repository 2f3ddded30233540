/*
 * Consumer run on each tick of a timer that waits for init with code 2. Unfinished init leaves the
 * tick without effect so polling goes on; finished init disposes the timer, then calls
 * showJrttSplash when initialized or skipAd otherwise.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicReference;

import ad.core.AdConfig;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class JrttInitSubscriber implements io.reactivex.functions.Consumer {

    public final Activity activity;
    public final ViewGroup container;
    public final CoopenAdManager helper;
    /**
     * The timer's Disposable, read on the first finished tick and cast without a null check, so it
     * has to be filled before then.
     */
    public final AtomicReference disposable;
    public final AdConfig adInfo;

    public JrttInitSubscriber(CoopenAdManager manager, AtomicReference timerRef, Activity activity,
                              ViewGroup container, AdConfig adInfo) {
        this.helper = manager;
        this.disposable = timerRef;
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
    }

    @Override
    public final void accept(Object tick) throws Exception {
        if (AppConfig.isInitFinished(2)) {
            CoreUtil.debug("AD_CoopenHelper", "jrtt init end");
            ((io.reactivex.disposables.Disposable) this.disposable.get()).dispose();
            if (AppConfig.isInitialized(2)) {
                this.helper.showJrttSplash(this.activity, this.container, this.adInfo);
                return;
            }

            CoreUtil.debug("AD_CoopenHelper", "jrtt not init skip");
            this.helper.skipAd();
        }

    }
}
