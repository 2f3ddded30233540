/*
 * Ad task that requests one reward video for a RewardVideoHelper: adType 0 loads a Tencent reward
 * ad and any other value loads a Pangolin one. Each path first clears the helper's rewarded flag,
 * then lets AdCheck decide; a rejected config goes to RewardRejectFallbackHandler and from there
 * to handleError. Accepted requests are reported as events and stats before the SDK load starts,
 * and the SDK's listener later drives the caller's callback.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.by.telrino.adhelper.adutil.AdEnvironment;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import adcheck.AdCheck;
import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import adtask.AdTask;
import lorveno.util.CoreUtil;

public final class RewardVideoLoadTask implements AdTask {
    public final int adType;
    public final RewardVideoHelper manager;
    public final Activity activity;
    public final RewardVideoHelper.RewardCallback callback;
    public final AdConfig adConfig;

    public RewardVideoLoadTask(RewardVideoHelper manager, Activity activity, RewardVideoHelper.RewardCallback callback, RewardVideoHelper.LegacyCallback adError, AdConfig adConfig, int adType) {
        this.adType = adType;
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.adConfig = adConfig;
    }

    @Override
    public final void run(boolean validConfig) {
        // 0 loads the Tencent reward video, anything else the Pangolin (CSJ) one
        switch (adType) {
            case 0: {
                // Clearing rewarded before the request keeps a previous ad's reward from turning
                // this one's error or close into success.
                manager.rewarded = false;
                CoreUtil.logError("AD_RewardVideoHelper",
                        "reward tx final \u771f\u5b9e\u5e7f\u544a\u4f4did=" + adConfig.getAdId()
                                + "; \u81ea\u5b9a\u4e49\u5e7f\u544aid=" + adConfig.customId);
                // The handler only matters when AdCheck.check rejects the config; it is built
                // before the check so it can be passed in.
                RewardRejectFallbackHandler rejectHandler = new RewardRejectFallbackHandler(manager, activity, callback, null, adConfig, 1);
                if (AdCheck.check(adConfig, rejectHandler)) {
                    // The ad object is kept on the manager before loadAD, so the manager holds a
                    // reference to it while the SDK loads.
                    manager.tencentAd = new RewardVideoAD(activity, adConfig.getAdId(),
                            new TencentRewardListener(activity, adConfig, null, callback, manager));
                    AdEventReporter.reportEvent(activity, "tx_video_req");
                    manager.tencentAd.loadAD();
                    AdStatHelper.AdStatHelperHolder.instance.reportRequest(adConfig, 1);
                }
                return;
            }

            default: {
                // With ad source 2 disabled, nothing is requested and the callback is told success
                // straight away, as if the video had been watched.
                if (!AppConfig.isAdSourceEnabled(2)) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    String positionId = adConfig.getAdId();
                    manager.rewarded = false;
                    CoreUtil.logError("AD_RewardVideoHelper",
                            "reward csj final \u771f\u5b9e\u5e7f\u544a\u4f4did=" + positionId
                                    + "; \u81ea\u5b9a\u4e49\u5e7f\u544aid=" + adConfig.customId);
                    RewardRejectFallbackHandler rejectHandler = new RewardRejectFallbackHandler(manager, activity, callback, null, adConfig, 0);
                    if (AdCheck.check(adConfig, rejectHandler)) {
                        // The ad id from the config becomes the slot's code id, and the slot is
                        // set to the LOAD load type.
                        AdSlot slot = new AdSlot.Builder().setCodeId(positionId).setAdLoadType(TTAdLoadType.LOAD).build();
                        AdEventReporter.reportEvent(activity, "csj_video_req");
                        AdStatHelper.AdStatHelperHolder.instance.reportRequest(adConfig, 1);
                        // The request and its stats are reported before loadRewardVideoAd, so a
                        // request is counted even if the load later fails.
                        AdEnvironment.getInstance().createAdNative(activity)
                                .loadRewardVideoAd(slot, new PangolinRewardListener(activity, adConfig, null, callback, manager));
                    }
                }
                return;
            }
        }
    }
}
