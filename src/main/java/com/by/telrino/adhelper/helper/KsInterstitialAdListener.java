/*
 * Receives the result of one KS interstitial load from ScreenAdManager.loadKsScreenAd. It keeps
 * adType, adCount and config so that errors can go back to onLoadError unchanged. A successful
 * load reports statistics, attaches an interaction listener for show, click, close and play
 * errors, and shows the first ad in activity.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.core.AdConfig;
import ad.report.AdEventReporter;
import lorveno.util.CoreUtil;

/**
 * The KS screen ad: a loaded ad is shown at once; while it is on screen no other screen ad
 * starts, and its close opens the gate again. A load error goes back to the manager, which moves
 * on to the next config.
 */
public final class KsInterstitialAdListener implements KsLoadManager.InterstitialAdListener {
    public final ScreenAdManager manager;
    public final Activity activity;
    public final int adType;
    public final int adCount;
    public final AdConfig config;

    public KsInterstitialAdListener(ScreenAdManager manager, Activity activity, int adType, int adCount, AdConfig config) {
        this.manager = manager;
        this.activity = activity;
        this.adType = adType;
        this.adCount = adCount;
        this.config = config;
    }

    @Override
    public void onError(int code, String msg) {
        manager.onLoadError(activity, adType, adCount, config, code, msg);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
        // A null or empty list counts as a load error with AD_ERR_CODE, so the next config is
        // tried.
        if (ads == null || ads.isEmpty()) {
            onError(ScreenAdManager.AD_ERR_CODE, "ads is empty");
            return;
        }
        // The load is counted with the full list size, but only ads.get(0) is shown; with three
        // ads, reportLoad gets 3 and two ads stay unused.
        AdStatHelper.getInstance().reportLoad(config, ads.size());
        KsInterstitialAd ad = ads.get(0);
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            // Per-ad show time, set in onAdShow and sent with clicks; it is 0 if a click comes
            // first.
            long shownAt;

            @Override
            public void onAdClicked() {
                AdEventReporter.reportEvent(activity, "ks_lscr_click");
                AdStatHelper.getInstance().reportClick(config, shownAt, null);
            }

            @Override
            public void onAdShow() {
                AdLoadState.loadable.set(false);
                shownAt = System.currentTimeMillis();
                AdEventReporter.reportEvent(activity, "ks_lscr_show");
                AdStatHelper.getInstance().reportShow(config);
            }

            @Override
            public void onAdClosed() {
                CoreUtil.info(ScreenAdManager.TAG, "ks onAdClosed");
                AdLoadState.reset();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // A playback failure goes through onLoadError, which reopens the gate and tries
                // the next config even though this ad had already loaded.
                manager.onLoadError(activity, adType, adCount, config, code, "ks play error " + extra);
            }
        });
        ad.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
