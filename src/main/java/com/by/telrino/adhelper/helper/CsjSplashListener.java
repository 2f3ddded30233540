/*
 * Receives CSJ splash callbacks for the SplashLoadListener it is built with, reaching the
 * activity, config and manager through parent.loader. A show stores its time and reports it, a
 * click reports with that time and the ad's extras, and a close reports a skip for type 1 and then
 * finishes the manager.
 */
package com.by.telrino.adhelper.helper;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Map;

import ad.report.AdEventReporter;
import lorveno.util.CoreUtil;

public final class CsjSplashListener implements CSJSplashAd.SplashAdListener {

    /**
     * Set in onSplashAdShow and passed to reportClick; it stays 0 if a click arrives before any
     * show.
     */
    public long startTime;

    public final CoopenAdManager.JrttLoader.SplashLoadListener parent;

    public CsjSplashListener(CoopenAdManager.JrttLoader.SplashLoadListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
        CoreUtil.info("AD_CoopenHelper", "JRTT onSplashAdClose " + closeType);
        if (closeType == 1) {
            AdStatHelper.AdStatHelperHolder.instance.reportSkip(parent.loader.config);
        }

        // Runs for every close type, not just type 1, so the manager finishes with true however
        // the splash closed.
        parent.loader.manager.finish(true);
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
        startTime = System.currentTimeMillis();
        AdEventReporter.reportEvent(parent.loader.activity, "csj_open_show");
        CoreUtil.info("AD_CoopenHelper", "JRTT onSplashAdShow " + parent.loader.config);
        AdStatHelper.AdStatHelperHolder.instance.reportShow(parent.loader.config);
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
        AdEventReporter.reportEvent(parent.loader.activity, "csj_open_click");
        CoreUtil.info("AD_CoopenHelper", "JRTT onSplashAdClick ");
        Map<String, Object> arg;
        // A null ad gives null extras instead of a call on null.
        if (ad == null) {
            arg = null;
        } else {
            arg = ad.getMediaExtraInfo();
        }

        AdStatHelper.AdStatHelperHolder.instance.reportClick(parent.loader.config, startTime, arg);
    }
}
