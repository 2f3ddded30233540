// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): a reward ad; load reports loaded, or fails for an empty ad id; show plays it through (opened, rewarded, closed) on the main thread.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onRewardAdFailedToLoad(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    /**
     * Without a load first, show reports failed-to-show here.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            listener.onRewardAdFailedToShow(AdParam.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = false;
        // The ad plays through at once and always grants the reward; Ads Kit calls onRewarded only
        // after the user watches the video.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
