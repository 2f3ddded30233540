/*
 * Logs the playback stages of a TX interstitial video under ScreenAdManager.TAG;
 * TxInterstitialListener registers it only for ads of pattern type 2. No callback changes the
 * screen-ad gate or reports statistics. So a video error here is only logged, and it neither
 * reopens the gate nor tries the next config.
 */
package com.by.telrino.adhelper.helper;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import lorveno.util.CoreUtil;

public final class TxInterstitialMediaListener implements UnifiedInterstitialMediaListener {
    @Override
    public void onVideoInit() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoLoading");

    }

    @Override
    public void onVideoReady(long videoDuration) {
        // videoDuration is logged as passed, with no unit conversion.
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoReady :"
                + "videoDuration = " + videoDuration);
    }

    @Override
    public void onVideoStart() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoStart");
    }

    @Override
    public void onVideoPause() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoComplete");
    }

    @Override
    public void onVideoError(AdError error) {
        CoreUtil.error(ScreenAdManager.TAG, "tencent onVideoError : "
                + " code = " + error.getErrorCode()
                + ", msg = " + error.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen() {
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        // Page open and close are only logged; closing the ad itself is handled by
        // TxInterstitialListener.onADClosed.
        CoreUtil.info(ScreenAdManager.TAG, "tencent onVideoPageClose");
    }
}
