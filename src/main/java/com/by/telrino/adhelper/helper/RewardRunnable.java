/*
 * Defers one reward-video load until the SDK init finishes. The caller builds it with the helper,
 * the activity, both callbacks, the config and a kind. run() then hands these unchanged to the
 * helper's load method for that kind.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import ad.core.AdConfig;
import adtask.AdTask;

/**
 * Loads one reward video once the SDK is ready: kind 0 from Kuaishou, kind 1 from Huawei.
 */
public final class RewardRunnable implements AdTask {
    public final RewardVideoHelper manager;
    public final Activity activity;
    public final RewardVideoHelper.RewardCallback callback;
    public final RewardVideoHelper.LegacyCallback legacy;
    public final AdConfig adConfig;
    public final int kind;

    public RewardRunnable(RewardVideoHelper manager, Activity activity, RewardVideoHelper.RewardCallback callback,
                          RewardVideoHelper.LegacyCallback legacy, AdConfig adConfig, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.legacy = legacy;
        this.adConfig = adConfig;
        this.kind = kind;
    }

    @Override
    public void run(boolean initOk) {
        if (kind == 0) {
            manager.loadKsAd(activity, callback, legacy, adConfig);
        } else {
            manager.loadHuaweiAd(activity, callback, legacy, adConfig);
        }
    }
}
