/*
 * RxJava Action that logs a timeout and then decides, from AppConfig's init state for code 128 at
 * that moment, whether to show the splash through showHwSplash or to skip it.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import ad.core.AdConfig;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class CoopenHwInitTask implements io.reactivex.functions.Action {
    public final Activity activity;

    public final ViewGroup container;

    public final AdConfig adInfo;

    public final CoopenAdManager helper;

    public CoopenHwInitTask(Activity activity, ViewGroup container, AdConfig adInfo, CoopenAdManager manager) {
        helper = manager;
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() throws Exception {
        CoreUtil.debug("AD_CoopenHelper", "hw init timeout");
        // Unlike HwInitSubscriber, which waits for a later tick while init is unfinished, this
        // ends in skipAd when init has not finished. Both other paths also end in exactly one
        // manager call: show when finished and initialized, skip when finished but not
        // initialized.
        if (AppConfig.isInitFinished(128)) {
            CoreUtil.debug("AD_CoopenHelper", "hw init end");
            if (AppConfig.isInitialized(128)) {
                helper.showHwSplash(this.activity, this.container, this.adInfo);
            } else {
                CoreUtil.debug("AD_CoopenHelper", "hw not init skip");
                helper.skipAd();
            }
        } else {
            CoreUtil.debug("AD_CoopenHelper", "hw not init timeout skip");
            helper.skipAd();
        }
    }
}
