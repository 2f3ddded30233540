/*
 * Reacts to splash ad events. A show records a timestamp and reports a show. A click reports a
 * click with that timestamp and the ad's extra media info. A close reports a skip for one close
 * type and then moves the owning activity on.
 */
package com.by.telrino.adhelper.activity;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import ad.report.AdEventReporter;

import lorveno.util.CoreUtil;

import com.by.telrino.adhelper.helper.AdStatHelper;

import java.util.Map;

/**
 * 穿山甲开屏广告事件监听。
 */
public final class SplashJrttAdListener implements CSJSplashAd.SplashAdListener {

    public final JrttAdOwner owner;
    /**
     * Wall-clock millis of the last onSplashAdShow; it stays 0 if a click arrives before any show.
     */
    public long adShownTime;

    public SplashJrttAdListener(JrttAdOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
        CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onSplashAdClick ");
        AdEventReporter.reportEvent(owner.loader.activity, "csj_open_click");
        // A null ad yields null extra info instead of a call on it.
        Map<String, Object> mediaExt = ad == null ? null : ad.getMediaExtraInfo();
        AdStatHelper.AdStatHelperHolder.instance.reportClick(SplashJrttActivity.adKey, adShownTime, mediaExt);
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
        CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onSplashAdClose ");
        if (closeType == 1) {
            AdStatHelper.AdStatHelperHolder.instance.reportSkip(SplashJrttActivity.adKey);
        }
        // Runs for every close type, so any close advances the splash.
        owner.loader.activity.goNext(true);
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
        CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onSplashAdShow ");
        adShownTime = System.currentTimeMillis();
        AdEventReporter.reportEvent(owner.loader.activity, "csj_open_show");
        AdStatHelper.AdStatHelperHolder.instance.reportShow(SplashJrttActivity.adKey);
    }
}
