// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): a reward ad; load reports loaded, or fails for an empty ad id.
package com.huawei.hms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;

public class RewardAd {
    private final String adId;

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
            listener.onRewardedLoaded();
        });
    }
}
