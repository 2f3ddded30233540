/*
 * Loads one full-screen screen ad at a time from a chain of AdConfig entries. showScreenAd claims
 * the shared AdLoadState.loadable gate and hands the config to the SDK runner for its type. It
 * moves down the chain with next() when that SDK is disabled or the type is unknown. SDK listeners
 * send failures back through onLoadError, which reopens the gate and retries with the next config.
 * The ad's own show and close callbacks close and reopen the gate, and a call made while the gate
 * is closed is reported as an overlap and dropped.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.content.Intent;

import adtask.SdkTaskRunner;

import com.by.telrino.adhelper.activity.FakeLscrAdActivity;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import adcheck.AdCheck;
import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import ad.report.CoopenHelper;
import lorveno.util.CoreUtil;

public final class ScreenAdManager {

    static final String TAG = "AD_ScreenHelper";
    /**
     * Used when a load callback delivers a null ad or an empty ad list.
     */
    static final int AD_ERR_CODE = -10004;
    /**
     * Used when AdLoadState.runVerified yields null for a CSJ ad.
     */
    static final int AD_VERIFY_ERR_CODE = -10003;
    /**
     * Used when showScreenAd is called while another screen ad holds the gate.
     */
    private static final int AD_OVERLAP_ERR_CODE = -9999;

    public void showScreenAd(final Activity activity, int adType, int adCount, final AdConfig listener) {
        // getAndSet claims the gate atomically: only a caller that finds it true goes on, and it
        // leaves the gate false for every other caller until a listener or the fallback below
        // reopens it.
        if (AdLoadState.loadable.getAndSet(false)) {
            AdLoadState.loadable.set(false);
            // Debug fake ads: the fake screen ad page holds the gate until it is closed.
            if (DeviceInfo.isFakeAdsEnabled()) {
                activity.startActivity(new Intent(activity, FakeLscrAdActivity.class));
                return;
            }

            boolean showNext = false;
            switch (listener.getType()) {
                // Types 1 and 2 use ScreenCsjLoader and ScreenTxLoader with a last argument of 0.
                // Types 3 and 4 reuse the same two classes with 1 and run through the KS and HW
                // runners; any other type is skipped like a disabled SDK.
                case 1:
                    if (AppConfig.csjEnabled) {
                        SdkTaskRunner.runCsj(new ScreenCsjLoader(this, activity, adType, adCount, listener, 0));
                    } else {
                        showNext = true;
                    }
                    break;
                case 2:
                    if (AppConfig.txEnabled) {
                        SdkTaskRunner.runTx(new ScreenTxLoader(this, activity, adType, adCount, listener, 0));
                    } else {
                        showNext = true;
                    }
                    break;
                case 3:
                    if (AppConfig.ksEnabled) {
                        SdkTaskRunner.runKs(new ScreenTxLoader(this, activity, adType, adCount, listener, 1));
                    } else {
                        showNext = true;
                    }
                    break;
                case 4:
                    if (AppConfig.hwEnabled) {
                        SdkTaskRunner.runHw(new ScreenCsjLoader(this, activity, adType, adCount, listener, 1));
                    } else {
                        showNext = true;
                    }
                    break;
                default:
                    showNext = true;
                    break;
            }
            if (showNext) {
                // Example: a type 4 config with HW disabled, followed by an enabled type 3 config,
                // claims the gate and reopens it. The recursive call then claims the gate again
                // and queues the KS loader.
                if (listener.hasNext()) {
                    // The gate is reopened first, so the next config loads instead of counting as
                    // an overlap.
                    AdLoadState.loadable.set(true);
                    showScreenAd(activity, adType, adCount, listener.next());
                } else {
                    // At the end of the chain the gate is reopened and nothing is reported.
                    AdLoadState.loadable.set(true);
                }
            }
        } else {
            // The overlap is reported, but the gate is left closed and the chain is not followed,
            // so the ad currently holding the gate keeps it.
            showLoadError(activity, listener, AD_OVERLAP_ERR_CODE, "重合广告");
            AdStatHelper.getInstance().reportLoadError(listener, AD_OVERLAP_ERR_CODE, "重合广告");
            CoreUtil.error(TAG, listener.getName() + " screen load error:" + AD_OVERLAP_ERR_CODE + ":" + "重合广告");
            // Only type 2 errors also go to CoopenHelper.logAdError, both here and in onLoadError.
            if (listener.getType() == 2) {
                CoopenHelper.logAdError(TAG, listener.getName() + " screen load error:" + AD_OVERLAP_ERR_CODE + ":" + "重合广告");
            }
            AdCheck.record(listener, AD_OVERLAP_ERR_CODE, "重合广告");
        }
    }

    public void loadKsScreenAd(Activity activity, int adType, int adCount, AdConfig listener) {
        // The trigger is counted before any check, so blocked attempts are counted too.
        AdStatHelper.getInstance().reportTrigger(listener);
        // If either check fails, the request stops here without reopening the gate or moving to
        // the next config, and the same holds in loadHwScreenAd.
        if (!AppConfig.checkAndNotify(new KsNoAdListener(activity, listener))) {
            return;
        }
        if (!AdCheck.getInstance().check(listener, new TxRejectCallback(this, activity, adType,
                adCount, listener, 1))) {
            return;
        }
        KsScene scene = new KsScene.Builder(listener.getAdId()).build();
        // KsInterstitialAdListener shows the ad once it loads; the request is counted only after
        // the load call.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialAdListener(this, activity, adType, adCount, listener));
        AdEventReporter.reportEvent(activity, "ks_lscr_req");
        AdStatHelper.getInstance().reportRequest(listener, 1);
    }

    public void onLoadError(Activity activity, int adType, int adCount, AdConfig listener, int code, String message) {
        // Reopened first so the next config below can claim the gate; with no next config, the
        // chain ends with the gate open.
        AdLoadState.loadable.set(true);
        showLoadError(activity, listener, code, message);
        AdStatHelper.getInstance().reportLoadError(listener, code, message);
        CoreUtil.error(TAG, listener.getName() + " screen load error:" + code + ":" + message);
        if (listener.getType() == 2) {
            CoopenHelper.logAdError(TAG, listener.getName() + " screen load error:" + code + ":" + message);
        }
        AdCheck.record(listener, code, message);
        if (listener.hasNext()) {
            showScreenAd(activity, adType, adCount, listener.next());
        }
    }

    public static void showLoadError(Activity activity, AdConfig listener, int code, String message) {
        // Sends the error event and that SDK's error report for the config type; other types
        // report nothing.
        switch (listener.getType()) {
            case 1:
                AdEventReporter.reportEvent(activity, "csj_lscr_show_error");
                AdEventReporter.reportCsjError(6, code, message);
                break;
            case 2:
                AdEventReporter.reportEvent(activity, "tx_lscr_show_error");
                AdEventReporter.reportTxError(6, code, message);
                break;
            case 3:
                AdEventReporter.reportEvent(activity, "ks_lscr_show_error");
                AdEventReporter.reportKsError(6, code, message);
                break;
            case 4:
                AdEventReporter.reportEvent(activity, "hw_lscr_show_error");
                AdEventReporter.reportHwError(6, code, message);
                break;
            default:
                break;
        }
    }

    public void loadHwScreenAd(Activity activity, int adType, int adCount, AdConfig listener) {
        AdStatHelper.getInstance().reportTrigger(listener);
        if (!AppConfig.checkAndNotify(new HwNoAdListener(activity, listener))) {
            return;
        }
        String adId = listener.getAdId();
        if (!AdCheck.getInstance().check(listener, new WallpaperVideoCallback(this, activity,
                adType, adCount, listener, 0))) {
            return;
        }
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(adId);
        interstitialAd.setVideoConfiguration(new VideoConfiguration.Builder()
                .setAutoPlayNetwork(1)
                .build());
        // HwAdListener shows the ad once it is loaded.
        interstitialAd.setAdListener(new HwAdListener(this, activity, adType, adCount, listener, interstitialAd));
        // Unlike the KS path, the request event and count are sent before loadAd starts.
        AdEventReporter.reportEvent(activity, "hw_lscr_req");
        AdStatHelper.getInstance().reportRequest(listener, 1);
        interstitialAd.loadAd(new AdParam.Builder().build());
    }

    /**
     * INSTANCE is created when SingletonHolder is first used, and JVM class initialization runs
     * that creation once.
     */
    public static final class SingletonHolder {
        public static final ScreenAdManager INSTANCE = new ScreenAdManager();
    }
}
