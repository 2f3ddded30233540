package com.by.telrino.adhelper.helper;

import com.huawei.hms.ads.reward.RewardAdLoadListener;

// 华为激励视频回调
public final class HwRewardLoadListener extends RewardAdLoadListener {
    /**
     * Keeps the reward callback; load events use the inherited handlers.
     */
    public final RewardVideoHelper.RewardCallback callback;

    public HwRewardLoadListener(final RewardVideoHelper.RewardCallback callback) {
        super();
        this.callback = callback;
    }
}
