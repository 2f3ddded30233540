/*
 * Reject listener that turns a rejected reward ad request into a RewardVideoHelper.handleError
 * call, carrying the activity, reward callback and ad config given at construction along with the
 * rejection code and reason.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import ad.core.AdConfig;
import adrule.RejectListener;

public final class RewardRejectHandler implements RejectListener {
    public final int adType;
    public final RewardVideoHelper manager;
    public final Activity activity;
    public final RewardVideoHelper.RewardCallback callback;
    public final AdConfig adConfig;

    @Override
    public final void onReject(int errorCode, String reason) {
        // adType selects a branch, but both make an identical call with a null fourth argument.
        switch (adType) {
            case 0:
                manager.handleError(activity, callback, null, adConfig, errorCode, reason);
                return;

            default:
                manager.handleError(activity, callback, null, adConfig, errorCode, reason);
                return;
        }
    }

    public RewardRejectHandler(RewardVideoHelper manager, Activity activity, RewardVideoHelper.RewardCallback callback, RewardVideoHelper.LegacyCallback adError, AdConfig adConfig, int adType) {
        this.adType = adType;
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.adConfig = adConfig;
    }
}
