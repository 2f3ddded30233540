/*
 * Receives the Tencent reward video events for one request. It reads the RewardVideoAD held in the
 * helper's tencentAd field, which must be set before the click and cache callbacks, and shows the
 * ad once the video is cached and still valid. The reward is granted once through the helper's
 * rewarded flag, from either onReward or onVideoComplete. onADClose turns that flag into success
 * or, when unrewarded, a reported close. Errors, including an invalid cached ad, go to handleError
 * with a null legacy callback so the next config can be tried.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.report.AdEventReporter;
import ad.report.AppConfig;
import ad.core.AdConfig;
import download.DownloadConfirmListener;
import lorveno.util.CoreUtil;

// 腾讯广告回调，负责广告展示与奖励
public final class TencentRewardListener implements RewardVideoADListener {
    public final RewardVideoHelper rewardHelper;
    public final AdConfig adSlot;
    public final Activity activity;
    public final RewardVideoHelper.RewardCallback callback;

    /**
     * The legacy action argument is not stored.
     */
    public TencentRewardListener(Activity activity, AdConfig adSlot, RewardVideoHelper.LegacyCallback action,
                                 RewardVideoHelper.RewardCallback rewardCallback, RewardVideoHelper helper) {
        super();
        this.rewardHelper = helper;
        this.adSlot = adSlot;
        this.activity = activity;
        this.callback = rewardCallback;
    }

    @Override
    public final void onADClick() {
        AdEventReporter.reportEvent(this.activity, "tx_video_click");
        // The ad's extra info goes with the click report, so tencentAd must already be set here.
        AdStatHelper.AdStatHelperHolder.instance.reportClick(this.adSlot, 0L, this.rewardHelper.tencentAd.getExtraInfo());
    }

    @Override
    public final void onADClose() {
        // The close follows the same rules as KsRewardVideoListener.onClose. The loading flag
        // returns to true, and rewarded selects success. An unrewarded close is reported and
        // becomes onFailure(-1) only when close reporting is enabled.
        AdLoadState.loadingFlag.set(true);
        CoreUtil.logInfo("AD_RewardVideoHelper", "onClose: ");
        if(this.rewardHelper.rewarded) {
            if(this.callback != null) {
                this.callback.onSuccess();
            }
        }
        else {
            AdStatHelper.AdStatHelperHolder.instance.reportClose(this.adSlot);
            if(this.callback != null) {
                if(AppConfig.isCloseReportEnabled()) {
                    this.callback.onFailure(-1, new Exception("close"));
                }
                else {
                    this.callback.onSuccess();
                }
            }
        }
    }

    @Override
    public final void onADExpose() {
        // Exposure, not onADShow, clears the loading flag and counts the show.
        AdLoadState.loadingFlag.set(false);
        AdEventReporter.reportEvent(this.activity, "tx_video_show");
        CoreUtil.logInfo("AD_RewardVideoHelper", "onADExpose");
        AdStatHelper.AdStatHelperHolder.instance.reportShow(this.adSlot);
    }

    @Override
    public final void onADLoad() {
        AdStatHelper.AdStatHelperHolder.instance.reportLoad(this.adSlot, 1);
        CoreUtil.logInfo("AD_RewardVideoHelper", "onAdLoaded-- 广告拉取成功");
        // The download confirm listener is attached only when tencentAd is set and the second-open
        // mode is 1; otherwise the branch only logs.
        if(this.rewardHelper.tencentAd != null && AppConfig.getSecondOpenMode() == 1) {
            CoreUtil.logInfo("AD_RewardVideoHelper", "tencentVideo  second open");
            this.rewardHelper.tencentAd.setDownloadConfirmListener(DownloadConfirmListener.INSTANCE);
        }
        else {
            CoreUtil.logInfo("AD_RewardVideoHelper", "tencentVideo  second close");
        }
    }

    @Override
    public final void onADShow() {
        CoreUtil.logInfo("AD_RewardVideoHelper", "onADShow");
    }

    @Override
    public final void onError(final AdError error) {
        this.rewardHelper.handleError(this.activity, this.callback, null, this.adSlot, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public final void onReward(final Map<String, Object> map) {
        // Either onReward or onVideoComplete may come first. Whichever arrives first sets rewarded
        // and reports; the other finds the flag set and does nothing.
        if(!this.rewardHelper.rewarded) {
            this.rewardHelper.rewarded = true;
            AdEventReporter.reportEvent(this.activity, "tx_video_end");
            // transId from the reward map is only logged.
            final Object transId = map.get("transId");
            CoreUtil.logInfo("AD_RewardVideoHelper", "onReward " + transId);
            AdStatHelper.AdStatHelperHolder.instance.reportReward(this.adSlot);
        }
    }

    @Override
    public final void onVideoCached() {
        CoreUtil.logInfo("AD_RewardVideoHelper", "onVideoCached");
        // Showing waits for the cache callback. An ad that is no longer valid goes to the next
        // config with code -10006.
        if(this.rewardHelper.tencentAd.isValid()) {
            this.rewardHelper.tencentAd.showAD(this.activity);
        }
        else {
            this.rewardHelper.handleError(this.activity, this.callback, null, this.adSlot, -10006, "ad is not valid.");
        }
    }

    @Override
    public final void onVideoComplete() {
        if(!this.rewardHelper.rewarded) {
            this.rewardHelper.rewarded = true;
            AdEventReporter.reportEvent(this.activity, "tx_video_end");
            CoreUtil.logInfo("AD_RewardVideoHelper", "onVideoComplete");
            AdStatHelper.AdStatHelperHolder.instance.reportReward(this.adSlot);
        }
    }
}
