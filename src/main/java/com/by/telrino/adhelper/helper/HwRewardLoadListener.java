/*
 * Receives the Huawei reward video load result for loadHuaweiAd and, on success, shows the ad
 * right away with a status listener. Load failures and show failures both go to
 * RewardVideoHelper.handleError, together with the same callbacks and config, so the next config
 * in the chain can be tried. Reward and close are handed to the static onReward and onClose of
 * KsRewardVideoListener. Both platforms therefore share the helper's rewarded flag and its close
 * rules.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import ad.core.AdConfig;
import ad.report.AdEventReporter;

// 华为激励视频回调
public final class HwRewardLoadListener extends RewardAdLoadListener {
    /**
     * The callback from loadHuaweiAd, told when the video ends; an error goes to the helper's
     * handleError, which tries the next config.
     */
    public final RewardVideoHelper.RewardCallback callback;
    public final RewardVideoHelper helper;
    public final Activity activity;
    public final RewardVideoHelper.LegacyCallback legacy;
    public final AdConfig adSlot;
    /**
     * This is the ad instance that loadAd was called on; onRewardedLoaded needs it to call show.
     */
    public final RewardAd rewardAd;

    public HwRewardLoadListener(RewardVideoHelper helper, Activity activity, final RewardVideoHelper.RewardCallback callback,
                                RewardVideoHelper.LegacyCallback legacy, AdConfig adSlot, RewardAd rewardAd) {
        super();
        this.callback = callback;
        this.helper = helper;
        this.activity = activity;
        this.legacy = legacy;
        this.adSlot = adSlot;
        this.rewardAd = rewardAd;
    }

    /** Played at once. */
    @Override
    public void onRewardedLoaded() {
        // Huawei delivers a single ad per load, so the load is counted as 1.
        AdStatHelper.getInstance().reportLoad(adSlot, 1);
        rewardAd.show(activity, new RewardAdStatusListener() {
            @Override
            public void onRewardAdOpened() {
                // Clearing the shared loading flag marks the ad as on screen; onClose and
                // handleError set it back to true.
                AdLoadState.loadingFlag.set(false);
                AdEventReporter.reportEvent(activity, "hw_video_show");
                AdStatHelper.getInstance().reportShow(adSlot);
            }

            @Override
            public void onRewarded(Reward reward) {
                KsRewardVideoListener.onReward(helper, activity, adSlot, "hw_video_end");
            }

            @Override
            public void onRewardAdClosed() {
                KsRewardVideoListener.onClose(helper, callback, adSlot);
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                helper.handleError(activity, callback, legacy, adSlot, errorCode, "hw onRewardAdFailedToShow");
            }
        });
    }

    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        helper.handleError(activity, callback, legacy, adSlot, errorCode, "hw onRewardAdFailedToLoad");
    }
}
