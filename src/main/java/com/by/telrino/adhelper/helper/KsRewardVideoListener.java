package com.by.telrino.adhelper.helper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

// 快手激励回调
public final class KsRewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    /**
     * Keeps the callback from loadKsAd. None of the load callbacks below invoke it or report
     * anything.
     */
    public final RewardVideoHelper.RewardCallback callback;

    public KsRewardVideoListener(RewardVideoHelper.RewardCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String msg) {
    }

    @Override
    public final void onRequestResult(int adNumber) {
    }

    @Override
    public final void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
    }

    @Override
    public final void onRewardVideoResult(List<KsRewardVideoAd> ads) {
    }
}
