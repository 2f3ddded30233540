/*
 * Handles the Kuaishou reward video load for loadKsAd. On load, the first ad gets an interaction
 * listener and plays at once; load errors and play errors go to RewardVideoHelper.handleError,
 * which tries the next config. The static onReward and onClose hold reward and close rules that
 * the Huawei listener reuses. Both are keyed on the helper's rewarded flag, which loadKsAd resets
 * to false before each load. AdLoadState.loadingFlag is cleared when playback starts and set again
 * on close or error.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

// 快手激励回调
public final class KsRewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    /**
     * The callback from loadKsAd, told when the video ends; an error goes to the helper's
     * handleError, which tries the next config.
     */
    public final RewardVideoHelper.RewardCallback callback;
    public final RewardVideoHelper helper;
    public final Activity activity;
    public final RewardVideoHelper.LegacyCallback legacy;
    public final AdConfig adSlot;

    public KsRewardVideoListener(RewardVideoHelper helper, Activity activity, RewardVideoHelper.RewardCallback callback,
                                 RewardVideoHelper.LegacyCallback legacy, AdConfig adSlot) {
        super();
        this.callback = callback;
        this.helper = helper;
        this.activity = activity;
        this.legacy = legacy;
        this.adSlot = adSlot;
    }

    @Override
    public final void onError(int code, String msg) {
        helper.handleError(activity, callback, legacy, adSlot, code, msg);
    }

    @Override
    public final void onRequestResult(int adNumber) {
    }

    /** The first ad is played at once. */
    @Override
    public final void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // A null or empty list is treated as a load error with code -10004, which moves the chain
        // on to the next config.
        if (ads == null || ads.isEmpty()) {
            onError(-10004, "ads is empty");
            return;
        }
        // Every returned ad is counted as loaded even though only the first is shown; for example,
        // three ads report 3.
        AdStatHelper.getInstance().reportLoad(adSlot, ads.size());
        KsRewardVideoAd ad = ads.get(0);
        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdEventReporter.reportEvent(activity, "ks_video_click");
                AdStatHelper.getInstance().reportClick(adSlot, 0L, null);
            }

            @Override
            public void onPageDismiss() {
                onClose(helper, callback, adSlot);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Play errors reuse onError, so a failure mid-video also moves on to the next
                // config, with extra folded into the message.
                onError(code, "ks play error " + extra);
            }

            @Override
            public void onVideoPlayEnd() {
                CoreUtil.logInfo("AD_RewardVideoHelper", "ks onVideoPlayEnd");
            }

            @Override
            public void onVideoPlayStart() {
                AdLoadState.loadingFlag.set(false);
                AdEventReporter.reportEvent(activity, "ks_video_show");
                AdStatHelper.getInstance().reportShow(adSlot);
            }

            @Override
            public void onRewardVerify() {
                // The reward is granted here on verification; onVideoPlayEnd only logs.
                onReward(helper, activity, adSlot, "ks_video_end");
            }
        });
        ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public final void onRewardVideoResult(List<KsRewardVideoAd> ads) {
    }

    /** The reward is granted once per video. */
    static void onReward(RewardVideoHelper helper, Activity activity, AdConfig adSlot, String event) {
        // Checking and then setting rewarded means a second reward callback for the same video
        // finds the flag set and reports nothing.
        if (!helper.rewarded) {
            helper.rewarded = true;
            AdEventReporter.reportEvent(activity, event);
            AdStatHelper.getInstance().reportReward(adSlot);
        }
    }

    /**
     * The video closed: success once rewarded; without a reward the close is reported, and the
     * caller gets onFailure(-1, "close") when close reporting is on, else success (as the GDT
     * listener does).
     */
    static void onClose(RewardVideoHelper helper, RewardVideoHelper.RewardCallback callback, AdConfig adSlot) {
        // The loading flag returns to true on every close, rewarded or not, before any callback
        // runs.
        AdLoadState.loadingFlag.set(true);
        if (helper.rewarded) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // Only an unrewarded close is reported to stats.
        AdStatHelper.getInstance().reportClose(adSlot);
        if (callback != null) {
            if (AppConfig.isCloseReportEnabled()) {
                callback.onFailure(-1, new Exception("close"));
            } else {
                callback.onSuccess();
            }
        }
    }
}
