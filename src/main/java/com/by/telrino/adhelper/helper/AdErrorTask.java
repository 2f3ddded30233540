/*
 * Settles a reward video callback from an error code and message: a reward already earned still
 * counts as success, and otherwise the app's error-report switch decides between failure and
 * success.
 */
package com.by.telrino.adhelper.helper;

import ad.report.AppConfig;

public final class AdErrorTask implements Runnable {

    public final RewardVideoHelper manager;
    public final RewardVideoHelper.RewardCallback callback;
    public final int errorCode;
    public final String message;

    @Override
    public final void run() {
        if (manager.rewarded) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            // With error reporting off, an unrewarded ad still reports onSuccess, so the caller
            // carries on as if the reward had been earned.
            if (AppConfig.isErrorReportEnabled()) {
                callback.onFailure(errorCode, new Exception(message));
            } else {
                callback.onSuccess();
            }
        }
    }

    public AdErrorTask(RewardVideoHelper rewardVideoHelper, RewardVideoHelper.RewardCallback rewardCallback, RewardVideoHelper.LegacyCallback legacyCallback, int code, String msg, String tag) {
        manager = rewardVideoHelper;
        callback = rewardCallback;
        errorCode = code;
        message = msg;
    }
}
