/*
 * Pangolin reward video interaction listener that records show time, tracks the earned reward on
 * the shared RewardVideoHelper and reports each event to the event reporter and ad stats. The
 * reward is marked once, whichever of onRewardArrived and onVideoComplete comes first. On close,
 * the helper's rewarded flag and the error-report switch decide what the caller's callback hears.
 */
package com.by.telrino.adhelper.helper;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.report.AdEventReporter;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class RewardVideoAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Wall-clock time of the last onAdShow, passed with click reports; it stays 0 if a click
     * arrives before any show.
     */
    public long lastShowTime;
    public final PangolinRewardListener.Owner owner;
    public final TTRewardVideoAd ad;

    @Override
    public final void onAdShow() {
        // The shared adClosed flag is false while the ad is on screen; error and close set it back
        // to true.
        DeviceInfo.adClosed.set(false);
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onAdShow");
        lastShowTime = System.currentTimeMillis();
        AdEventReporter.reportEvent(owner.outer.activity, "csj_video_show");
        AdStatHelper.AdStatHelperHolder.instance.reportShow(owner.outer.adSlot);
    }

    @Override
    public final void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra) {
        final String msg = "isRewardValid:" + isRewardValid + " rewardType:" + rewardType + " extraInfo:" + extra;
        CoreUtil.logInfo("AD_RewardVideoHelper", "onRewardArrived Callback --> " + msg);
        // An invalid reward is only logged and leaves rewarded false, so closing the ad then goes
        // down the unrewarded path.
        if (isRewardValid) {
            final PangolinRewardListener listener = owner.outer;
            final RewardVideoHelper helper = listener.helper;
            // The rewarded check keeps the end event and reward stat from being sent twice when
            // both this and onVideoComplete fire.
            if (!helper.rewarded) {
                helper.rewarded = true;
                AdEventReporter.reportEvent(listener.activity, "csj_video_end");
                CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onVideoComplete");
                AdStatHelper.AdStatHelperHolder.instance.reportReward(owner.outer.adSlot);
            }
        }
    }

    @Override
    public final void onSkippedVideo() {
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onSkippedVideo");
    }

    @Override
    public final void onVideoComplete() {
        final PangolinRewardListener listener = owner.outer;
        final RewardVideoHelper helper = listener.helper;
        // Same guard as in onRewardArrived; either callback may come first and only the first one
        // reports.
        if (!helper.rewarded) {
            helper.rewarded = true;
            AdEventReporter.reportEvent(listener.activity, "csj_video_end");
            CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onVideoComplete");
            AdStatHelper.AdStatHelperHolder.instance.reportReward(owner.outer.adSlot);
        }
    }

    @Override
    public final void onVideoError() {
        // A playback error marks the ad closed but does not call the reward callback; only
        // onAdClose does that.
        DeviceInfo.adClosed.set(true);
        AdEventReporter.reportEvent(owner.outer.activity, "csj_video_show_error");
        AdEventReporter.reportCsjError(4, 0, "no message");
        AdStatHelper.AdStatHelperHolder.instance.reportShowError(owner.outer.adSlot, 0, "no message");
        CoreUtil.logError("AD_RewardVideoHelper", "pangolin onVideoError");
    }

    @Override
    public final void onAdVideoBarClick() {
        AdEventReporter.reportEvent(owner.outer.activity, "csj_video_click");
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onAdVideoBarClick");
        // The click report pairs the slot with the last show time and the ad's media extra info.
        AdStatHelper.AdStatHelperHolder.instance.reportClick(owner.outer.adSlot, lastShowTime, ad.getMediaExtraInfo());
    }

    @Override
    public final void onAdClose() {
        DeviceInfo.adClosed.set(true);
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onAdClose");
        final PangolinRewardListener listener = owner.outer;
        // Rewarded: the callback gets onSuccess and no close stat is sent. Unrewarded: the close
        // is reported and the callback then hears failure or success.
        if (listener.helper.rewarded) {
            final RewardVideoHelper.RewardCallback callback = listener.callback;
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            AdStatHelper.AdStatHelperHolder.instance.reportClose(listener.adSlot);
            if (owner.outer.callback != null) {
                // With error reporting enabled an early close becomes onFailure with code -1 and
                // message "close"; otherwise it is reported as success.
                if (AppConfig.isErrorReportEnabled()) {
                    owner.outer.callback.onFailure(-1, new Exception("close"));
                } else {
                    owner.outer.callback.onSuccess();
                }
            }
        }
    }

    public RewardVideoAdListener(PangolinRewardListener.Owner owner, TTRewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void onRewardVerify(boolean verified, int verifyCode, String verifyMsg, int rewardAmount, String rewardName) {
    }
}
