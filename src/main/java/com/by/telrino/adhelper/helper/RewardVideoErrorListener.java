/*
 * Handles a reward-video no-ad result. It reports the failure as an event, as a CSJ error and as a
 * load error, logs the message, and then still calls onSuccess on the stored callback.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import ad.core.AdConfig;
import ad.core.VideoAdCallback;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class RewardVideoErrorListener implements AppConfig.NoAdListener {

    public final RewardVideoHelper rewardHelper;

    public final RewardVideoHelper.RewardCallback closeCallback;

    public final AdConfig adInfo;

    public final Activity activity;

    public RewardVideoErrorListener(Activity activity, AdConfig adInfo, VideoAdCallback callback) {
        super();
        rewardHelper = RewardVideoHelper.SingletonHolder.instance;
        this.activity = activity;
        this.adInfo = adInfo;
        // The VideoAdCallback argument is kept as the RewardCallback that onNoAd calls.
        closeCallback = callback;
    }

    @Override
    public final void onNoAd(int errorCode, String msg) {

        AdEventReporter.reportEvent(activity, "csj_video_show_error");
        AdEventReporter.reportCsjError(4, errorCode, msg);
        AdStatHelper.AdStatHelperHolder.instance.reportLoadError(adInfo, errorCode, msg);
        CoreUtil.logError("AD_RewardVideoHelper", msg);
        RewardVideoHelper.RewardCallback callback = closeCallback;
        // A null callback only skips the onSuccess call; the three reports and the log entry still
        // happen.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
