/*
 * RxJava Action that logs a timeout and then settles the splash for init code 2: showJrttSplash
 * when init has finished and succeeded, skipAd when it has finished without success or has not
 * finished at all.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import ad.core.AdConfig;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class JrttInitTask implements io.reactivex.functions.Action {
    public final AdConfig adInfo;
    public final Activity activity;
    public final CoopenAdManager helper;
    public final ViewGroup container;

    public JrttInitTask(Activity activity, ViewGroup container, AdConfig adInfo, CoopenAdManager manager) {
        helper = manager;
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() throws Exception {
        CoreUtil.debug("AD_CoopenHelper", "jrtt init timeout");
        // Each of the three paths makes exactly one manager call; unfinished init is skipped here,
        // unlike JrttInitSubscriber, which keeps waiting.
        if (AppConfig.isInitFinished(2)) {
            CoreUtil.debug("AD_CoopenHelper", "jrtt init end");
            if (AppConfig.isInitialized(2)) {
                helper.showJrttSplash(this.activity, this.container, this.adInfo);
                return;
            }
            CoreUtil.debug("AD_CoopenHelper", "jrtt not init skip");
            helper.skipAd();
        } else {
            CoreUtil.debug("AD_CoopenHelper", "jrtt not init timeout skip");
            helper.skipAd();
        }

    }
}
