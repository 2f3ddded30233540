/*
 * Runs once when the wait for TX SDK initialization (flag 1, as in TxInitConsumer) times out. A
 * finished and successful init shows the TX info ad, while a failed or unfinished init calls
 * skipAd on the CoopenAdManager.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import ad.core.AdConfig;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;
import io.reactivex.functions.Action;

public final class TxInitTimeoutTask implements Action {

    private final CoopenAdManager manager;

    private final Activity activity;
    private final ViewGroup container;
    private final AdConfig config;

    public TxInitTimeoutTask(Activity activity, ViewGroup container, AdConfig config, CoopenAdManager manager) {
        this.manager = manager;

        this.activity = activity;
        this.container = container;
        this.config = config;
    }

    @Override
    public void run() throws Exception {
        CoreUtil.debug("AD_CoopenHelper", "tx init timeout");
        // Init may have finished by now, so a success still shows the ad instead of skipping.
        if (AppConfig.isInitDone(1)) {
            CoreUtil.debug("AD_CoopenHelper", "tx init end");
            if (AppConfig.isInitSuccess(1)) {
                manager.showTxInfoAd(activity, container, config);
            } else {
                CoreUtil.debug("AD_CoopenHelper", "tx not init skip");
                manager.skipAd();
            }
        } else {
            CoreUtil.debug("AD_CoopenHelper", "tx not init timeout skip");
            manager.skipAd();
        }
    }
}
