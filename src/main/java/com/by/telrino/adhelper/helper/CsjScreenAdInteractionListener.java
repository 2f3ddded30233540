/*
 * Handles the show, click, skip and close callbacks of a CSJ full-screen ad loaded through a
 * CsjScreenAdLoadListener, and reads that listener's activity and config through owner. Showing
 * closes the shared AdLoadState gate so no other screen ad starts. Closing reopens the gate and
 * calls AdLoadState.reset.
 */
package com.by.telrino.adhelper.helper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.report.AdEventReporter;
import lorveno.util.CoreUtil;

public final class CsjScreenAdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private final CsjScreenAdLoadListener owner;
    private final TTFullScreenVideoAd ad;
    /**
     * Set in onAdShow and sent with each click, so a click reported before any show sends 0.
     */
    private long showTimeMillis;

    public CsjScreenAdInteractionListener(CsjScreenAdLoadListener owner, TTFullScreenVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdVideoBarClick() {
        CoreUtil.info(ScreenAdManager.TAG, "onAdVideoBarClick ");
        AdEventReporter.reportEvent(owner.activity, "csj_lscr_click");
        AdStatHelper.getInstance().reportClick(owner.config, showTimeMillis, ad.getMediaExtraInfo());
    }

    @Override
    public void onAdShow() {
        AdLoadState.loadable.set(false);
        CoreUtil.info(ScreenAdManager.TAG, "onAdShow ");
        showTimeMillis = System.currentTimeMillis();
        AdEventReporter.reportEvent(owner.activity, "csj_lscr_show");
        AdStatHelper.getInstance().reportShow(owner.config);
    }

    @Override
    public void onAdClose() {
        AdLoadState.loadable.set(true);
        CoreUtil.info(ScreenAdManager.TAG, "onAdClose ");
        AdLoadState.reset();
    }

    @Override
    public void onVideoComplete() {
        CoreUtil.info(ScreenAdManager.TAG, "onVideoComplete ");
    }

    @Override
    public void onSkippedVideo() {
        CoreUtil.info(ScreenAdManager.TAG, "onSkippedVideo ");
        // Skips are sent to reportSkip, while onVideoComplete above only logs.
        AdStatHelper.getInstance().reportSkip(owner.config);
    }
}
