/*
 * Handles one TX unified interstitial request made for ScreenAdManager. Receiving the ad reports
 * the load, and a video ad (pattern type 2) gets a logging media listener; the ad is shown only in
 * onRenderSuccess. Exposure closes the shared screen-ad gate and records the time for click
 * reports. Closing reopens the gate, resets AdLoadState, and closes and destroys the ad, while a
 * no-ad error goes to onLoadError, which tries the next config.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdConfig;
import ad.report.AdEventReporter;
import lorveno.util.CoreUtil;

public final class TxInterstitialListener implements UnifiedInterstitialADListener {

    private final ScreenAdManager manager;
    /**
     * Read as ads[0] at each callback rather than captured once, so every callback sees whatever
     * the array holds at that moment.
     */
    private final UnifiedInterstitialAD ads[];
    private final Activity activity;
    private final AdConfig listener;
    private long exposureTime;
    private final int adType;
    private final int adCount;

    public TxInterstitialListener(ScreenAdManager manager, UnifiedInterstitialAD[] ad, Activity activity, AdConfig listener, int adType, int adCount) {
        this.manager = manager;
        this.ads = ad;
        this.activity = activity;
        this.listener = listener;
        this.adType = adType;
        this.adCount = adCount;
    }

    @Override
    public void onADReceive() {
        // A missing ad takes the render-failure path, which reopens the gate and reports a show
        // error. Unlike onNoAD, it does not try the next config.
        if (ads[0] == null) {
            onRenderFail();
            return;
        }
        CoreUtil.info(ScreenAdManager.TAG, "tencent onADReceive");
        AdStatHelper.getInstance().reportLoad(listener, 1);
        // pattern type 2: video ad
        if (ads[0].getAdPatternType() == 2) {
            ads[0].setMediaListener(new TxInterstitialMediaListener());
        }
    }

    @Override
    public void onVideoCached() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoCached");
    }

    @Override
    public final void onNoAD(AdError error) {
        manager.onLoadError(activity, adType, adCount, listener, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADOpened() {
        // Only logs; the eCPM values are not reported.
        CoreUtil.info(ScreenAdManager.TAG, "tencent onADOpened : eCPM = " + ads[0].getECPM()
                + " , eCPMLevel = " + ads[0].getECPMLevel());
    }

    @Override
    public void onADExposure() {
        AdLoadState.loadable.set(false);
        exposureTime = System.currentTimeMillis();
        AdEventReporter.reportEvent(activity, "tx_lscr_show");
        CoreUtil.info(ScreenAdManager.TAG, "tencent onADExposure");
        AdStatHelper.getInstance().reportShow(listener);
    }

    @Override
    public void onADClicked() {
        AdEventReporter.reportEvent(activity, "tx_lscr_click");
        CoreUtil.info(ScreenAdManager.TAG, "tencent onADClicked");
        AdStatHelper.getInstance().reportClick(listener, exposureTime, ads[0].getExtraInfo());
    }

    @Override
    public void onRenderSuccess() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onRenderSuccess");
        // If the slot is empty by now, nothing is shown and the gate stays as it is.
        if (ads[0] != null) {
            ads[0].show();
        }
    }

    @Override
    public void onRenderFail() {
        AdLoadState.loadable.set(true);
        // Reported with code 0 and a fixed message, because no SDK error is passed in.
        AdStatHelper.getInstance().reportShowError(listener, 0, "no message");
        CoreUtil.error(ScreenAdManager.TAG, "tencent onRenderFail");
    }

    @Override
    public void onADLeftApplication() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        AdLoadState.loadable.set(true);
        CoreUtil.info(ScreenAdManager.TAG, "tencent onADClosed");
        AdLoadState.reset();
        if (null != ads[0]) {
            ads[0].close();
            ads[0].destroy();
        }
    }
}
