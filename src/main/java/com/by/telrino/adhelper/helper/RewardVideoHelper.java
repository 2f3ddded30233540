/*
 * Drives a reward video request across a chain of AdConfig entries. Each entry's type picks its
 * platform, as the error events show: 1 csj, 2 tx, 3 ks, 4 hw. dispatchLoad hands an available,
 * enabled entry to that platform's SdkTaskRunner and otherwise moves on to next(). The platform
 * listeners report failures back through handleError, which records the error and dispatches the
 * next entry with an AdErrorTask as the reject callback. State lives on the instance: rewarded is
 * reset by the Huawei and Kuaishou loads and set by the listeners, and tencentAd is read by the
 * Tencent listener.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.reward.RewardAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.concurrent.atomic.AtomicBoolean;

import adcheck.AdCheck;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import ad.report.CoopenHelper;
import ad.core.AdConfig;
import lorveno.util.CoreUtil;

public final class RewardVideoHelper {

    @Deprecated
    public interface LegacyCallback {
        void onFinish();
        void onVideoError();
    }

    public interface RewardCallback {
        void onSuccess();
        void onFailure(int code, Exception exception);
    }

    public interface DismissableRewardCallback extends RewardCallback {
        void onDismiss();
    }

    @Deprecated
    public interface LegacyAction {
        void onFinish();
    }

    /** A legacy action that skips the video: it is told at once instead. */
    public interface SkipCallback {
        void onSkip();
    }

    /**
     * 激励视频状态
     */
    public RewardVideoAD tencentAd;
    public boolean loading;
    /**
     * Set by the platform listeners when a reward is granted, and read on close to choose success.
     */
    public boolean rewarded;

    /**
     * 广告加载循环主函数
     */
    public final void dispatchLoad(final Activity act, final RewardCallback callback,
                                   final LegacyCallback listener, final AdConfig adItem, final Runnable rejectCallback) {
        final AtomicBoolean loadingFlag = AdLoadState.loadingFlag;
        // Each attempt starts with the shared loading flag false. It goes back to true when the
        // chain runs out here, in handleError, or on close.
        loadingFlag.set(false);

        // An unavailable entry is treated as a load error with code -10000, so handleError logs it
        // and continues with next().
        if (!adItem.isAvailable()) {
            final String errLog = String.format("广告位[%s %s]，广告ID[%s]不可用，跳过请求。",
                    AppConfig.platformName(adItem.getType()),
                    adItem.getName(), adItem.getAdId());
            this.handleError(act, callback, listener, adItem, -10000, errLog);
            return;
        }
        switch (adItem.getType()) {
            case 1: {
                if (AppConfig.csjVideoEnabled) {
                    // csj and tx both go through RewardVideoLoadTask and are told apart by its
                    // last argument (1 and 0). ks and hw use RewardRunnable in the same way.
                    adtask.SdkTaskRunner.runCsj(new RewardVideoLoadTask(this, act, callback, listener, adItem, 1));
                    return;
                }
                break;
            }
            case 2: {
                if (AppConfig.txVideoEnabled) {
                    adtask.SdkTaskRunner.runTx(new RewardVideoLoadTask(this, act, callback, listener, adItem, 0));
                    return;
                }
                break;
            }
            case 3: {
                if (!AppConfig.ksVideoEnabled) {
                    break;
                }
                adtask.SdkTaskRunner.runKs(new RewardRunnable(this, act, callback, listener, adItem, 0));
                return;
            }
            case 4: {
                if (AppConfig.hwVideoEnabled) {
                    adtask.SdkTaskRunner.runHw(new RewardRunnable(this, act, callback, listener, adItem, 1));
                    return;
                }
                break;
            }
        }

        // A disabled platform moves to the next entry without reporting an error. For example,
        // type 2 disabled followed by type 3 enabled runs only the ks request.
        if (adItem.hasNext()) {
            this.dispatchLoad(act, callback, listener, adItem.next(), rejectCallback);
            return;
        }

        // With no entry left, the loading flag returns to true and rejectCallback runs. On a retry
        // started by handleError, this callback is its AdErrorTask.
        loadingFlag.set(true);
        rejectCallback.run();
    }

    /**
     * 处理广告加载失败，并决定是否尝试下一个广告
     */
    public final void handleError(Activity act, RewardCallback callback, LegacyCallback legacy, AdConfig adSlot, int code, String msg) {
        AdLoadState.loadingFlag.set(true);
        // Each report keys on the failed entry's type; a type outside 1 to 4 skips only the
        // per-platform event and error report.
        switch (adSlot.getType()){
            case 1:
                AdEventReporter.reportEvent(act, "csj_video_show_error");
                AdEventReporter.reportCsjError(4, code, msg);
                break;
            case 2:
                AdEventReporter.reportEvent(act, "tx_video_show_error");
                AdEventReporter.reportTxError(4, code, msg);
                break;
            case 3:
                AdEventReporter.reportEvent(act, "ks_video_show_error");
                AdEventReporter.reportKsError(4, code, msg);
                break;
            case 4:
                AdEventReporter.reportEvent(act, "hw_video_show_error");
                AdEventReporter.reportHwError(4, code, msg);
                break;
        }
        AdStatHelper.AdStatHelperHolder.instance.reportError(adSlot, code, msg);

        final String errMsg = adSlot.getName() + " onVideoError " + code + " :" + msg;
        CoreUtil.logError("AD_RewardVideoHelper", errMsg);
        // Errors from type 2 also go to the CoopenHelper error log.
        if (adSlot.getType() == 2) {
            CoopenHelper.logAdError("AD_RewardVideoHelper", errMsg);
        }
        AdCheck.record(adSlot, code, msg);

        // Each retry carries the original code and message in AdErrorTask, so a chain
        // that runs out can still report this failure.
        if (adSlot.hasNext()) {
            this.dispatchLoad(act, callback, legacy, adSlot.next(), new AdErrorTask(this, callback, legacy, code, msg, errMsg));
        }
        else {
            // When the last entry of a chain fails, the chain ends with onSuccess and onFinish
            // rather than onFailure.
            if (callback != null) {
                callback.onSuccess();
            }
            if (legacy != null) {
                legacy.onFinish();
            }
        }
    }

    // 华为激励视频
    public final void loadHuaweiAd(final Activity activity, final RewardCallback rewardCallback, final LegacyCallback action, final AdConfig adSlot) {
        final String adId = adSlot.getAdId();
        // The flag is reset before the check, so a reward from an earlier video does not count for
        // this one.
        this.rewarded = false;
        CoreUtil.error("AD_RewardVideoHelper", "reward hw final 真实广告位id=" + adSlot.getAdId() + "; 自定义广告id=" + adSlot.customId);
        // When AdCheck.check returns false, nothing is loaded. The RewardRejectHandler passed to
        // it carries this request's callbacks, with mode 0 here and 1 for ks.
        if(!AdCheck.check(adSlot, new RewardRejectHandler(this, activity, rewardCallback, action, adSlot, 0))) {
            return;
        }
        RewardAd rewardAd = new RewardAd(activity, adId);
        AdEventReporter.reportEvent(activity, "hw_video_req");
        AdStatHelper.getInstance().reportRequest(adSlot, 1);
        rewardAd.setVideoConfiguration(new VideoConfiguration.Builder().setAutoPlayNetwork(1).build());
        rewardAd.loadAd(new AdParam.Builder().build(), new HwRewardLoadListener(this, activity, rewardCallback, action, adSlot, rewardAd));
    }

    // 快手激励视频
    public final void loadKsAd(final Activity activity, final RewardCallback rewardCallback, final LegacyCallback action, final AdConfig adSlot) {
        this.rewarded = false;
        CoreUtil.error("AD_RewardVideoHelper", "reward ks final 真实广告位id=" + adSlot.getAdId() + "; 自定义广告id=" + adSlot.customId);
        if(!AdCheck.check(adSlot, new RewardRejectHandler(this, activity, rewardCallback, action, adSlot, 1))) {
            return;
        }
        // Any requested orientation other than portrait, including unspecified, maps to 2;
        // portrait maps to 1.
        final int orientation = activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 2 : 1;
        KsScene scene = new KsScene.Builder(adSlot.getAdId()).screenOrientation(orientation).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsRewardVideoListener(this, activity, rewardCallback, action, adSlot));
    }

    public static final class SingletonHolder {

        /**
         * This single instance is built eagerly, so rewarded and tencentAd are shared by every
         * caller that uses it.
         */
        public static final RewardVideoHelper instance = new RewardVideoHelper();

    }

}
