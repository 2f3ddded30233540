/*
 * Runs once when the wait for KS SDK initialization (flag 64) ends, and acts on the given
 * CoopenAdManager. If initialization has finished and succeeded, it shows the KS info ad in
 * container. If initialization failed or has not finished yet, it calls skipAd.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import ad.core.AdConfig;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;
import io.reactivex.functions.Action;

public final class KsInitTimeoutTask implements Action {

    private final CoopenAdManager helper;

    private final Activity activity;
    private final ViewGroup container;
    private final AdConfig config;

    public KsInitTimeoutTask(Activity activity, ViewGroup container, AdConfig config, CoopenAdManager helper) {
        this.helper = helper;

        this.activity = activity;
        this.container = container;
        this.config = config;
    }

    @Override
    public void run() throws Exception {
        CoreUtil.debug("AD_CoopenHelper", "ks init timeout");
        if (AppConfig.isInitDone(64)) {
            CoreUtil.debug("AD_CoopenHelper", "ks init end");
            if (AppConfig.isInitSuccess(64)) {
                helper.showKsInfoAd(activity, container, config);
            } else {
                CoreUtil.debug("AD_CoopenHelper", "ks not init skip");
                helper.skipAd();
            }
        } else {
            CoreUtil.debug("AD_CoopenHelper", "ks not init timeout skip");
            helper.skipAd();
        }
    }
}
