/*
 * Receives the load results for one CSJ full-screen ad request started by ScreenAdManager. Errors,
 * including a null ad, go to manager.onLoadError, which reopens the screen-ad gate and tries the
 * next config. Only the cached callback that carries an ad shows anything. It verifies the ad
 * through AdLoadState.runVerified, reports the load, attaches a CsjScreenAdInteractionListener and
 * shows the ad in activity.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.core.AdConfig;
import lorveno.util.CoreUtil;

public final class CsjScreenAdLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final ScreenAdManager manager;
    /**
     * activity and config are package-private so that CsjScreenAdInteractionListener can read them
     * through its owner reference.
     */
    final Activity activity;
    private final int adType;
    private final int adCount;
    final AdConfig config;

    /**
     * onError passes adType and adCount back to onLoadError unchanged.
     */
    public CsjScreenAdLoadListener(ScreenAdManager manager, Activity activity, int adType, int adCount, AdConfig config) {
        this.manager = manager;
        this.activity = activity;
        this.adType = adType;
        this.adCount = adCount;
        this.config = config;
    }

    @Override
    public void onError(int code, String message) {
        manager.onLoadError(activity, adType, adCount, config, code, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Only logs; the ad is shown from onFullScreenVideoCached(TTFullScreenVideoAd), which
        // receives it once it is cached.
        CoreUtil.info(ScreenAdManager.TAG, "screen onFullScreenVideoAdLoad---------ads");
    }

    @Override
    public void onFullScreenVideoCached() {
        // This overload carries no ad, so it can only log.
        CoreUtil.info(ScreenAdManager.TAG, "screen: onFullScreenVideoCached---------");
    }

    @Override
    public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
        CoreUtil.info(ScreenAdManager.TAG, "screen: onFullScreenVideoCached---------ttFullScreenVideoAd");
        // A null ad reports AD_ERR_CODE through onError, which moves on to the next config.
        if (ad == null) {
            onError(ScreenAdManager.AD_ERR_CODE, "ad is null");
            return;
        }
        // The ad is shown only after runVerified returns it non-null. A null result reports
        // AD_VERIFY_ERR_CODE instead of showing.
        AdLoadState.runVerified(new AdLoadState.AdCallback() {
            @Override
            public void onResult(Object result) {
                TTFullScreenVideoAd ad = (TTFullScreenVideoAd) result;
                if (ad == null) {
                    onError(ScreenAdManager.AD_VERIFY_ERR_CODE, "ad is verify fail");
                    return;
                }
                // The load is counted only after verification has passed, and always with a count
                // of 1.
                AdStatHelper.getInstance().reportLoad(config, 1);
                //设置全屏视频广告交互监听回调
                ad.setFullScreenVideoAdInteractionListener(new CsjScreenAdInteractionListener(
                        CsjScreenAdLoadListener.this, ad));
                //这里采用activity展示广告
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        }, ad);
    }
}
