package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.InterstitialAd;

import ad.core.AdConfig;
import ad.report.AdEventReporter;
import lorveno.util.CoreUtil;

/**
 * The HW screen ad: shown once loaded; while it is on screen no other screen ad starts, and its
 * close opens the gate again. A load failure goes back to the manager, which moves on to the next
 * config.
 */
public final class HwAdListener extends AdListener {
    public final ScreenAdManager manager;
    public final Activity activity;
    public final int adType;
    public final int adCount;
    public final AdConfig config;
    public final InterstitialAd ad;
    long shownAt;

    public HwAdListener(ScreenAdManager manager, Activity activity, int adType, int adCount, AdConfig config, InterstitialAd ad) {
        this.manager = manager;
        this.activity = activity;
        this.adType = adType;
        this.adCount = adCount;
        this.config = config;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        AdStatHelper.getInstance().reportLoad(config, 1);
        ad.show(activity);
    }

    @Override
    public void onAdFailed(int errorCode) {
        manager.onLoadError(activity, adType, adCount, config, errorCode, "hw onAdFailed");
    }

    @Override
    public void onAdOpened() {
        AdLoadState.loadable.set(false);
        shownAt = System.currentTimeMillis();
        AdEventReporter.reportEvent(activity, "hw_lscr_show");
        AdStatHelper.getInstance().reportShow(config);
    }

    @Override
    public void onAdClicked() {
        AdEventReporter.reportEvent(activity, "hw_lscr_click");
        AdStatHelper.getInstance().reportClick(config, shownAt, null);
    }

    @Override
    public void onAdClosed() {
        CoreUtil.info(ScreenAdManager.TAG, "hw onAdClosed");
        AdLoadState.reset();
    }
}
