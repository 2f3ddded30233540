// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): reward ad show callbacks, no-ops unless overridden.
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
    public void onRewardAdOpened() {
    }

    public void onRewardAdClosed() {
    }

    public void onRewarded(Reward reward) {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }
}
