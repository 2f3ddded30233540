/*
 * Reject listener passed to AdCheck.check by RewardVideoLoadTask. When the check rejects a reward
 * ad config, it hands the error code and message to RewardVideoHelper.handleError with the stored
 * activity, callback and config.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import ad.core.AdConfig;
import adrule.RejectListener;

public final class RewardRejectFallbackHandler implements RejectListener {
    public final int adType;
    public final RewardVideoHelper manager;
    public final Activity activity;
    public final RewardVideoHelper.RewardCallback callback;
    public final AdConfig adConfig;

    @Override
    public final void onReject(int errorCode, String errorMsg) {
        // The load task passes adType 1 for the Tencent path and 0 for the Pangolin path, yet both
        // branches make the same handleError call.
        switch (adType) {
            case 0:
                manager.handleError(activity, callback, null, adConfig, errorCode, errorMsg);
                return;

            default:
                manager.handleError(activity, callback, null, adConfig, errorCode, errorMsg);
                return;
        }
    }

    public RewardRejectFallbackHandler(RewardVideoHelper manager, Activity activity, RewardVideoHelper.RewardCallback callback, RewardVideoHelper.LegacyCallback adError, AdConfig adConfig, int adType) {
        this.adType = adType;
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.adConfig = adConfig;
    }
}
