/*
 * Receives a Pangolin reward video load result and passes the ad through AdLoadState.runVerified.
 * The ad is shown only if verification hands back a non-null ad. Errors go to
 * RewardVideoHelper.handleError with a null legacy callback, because the legacy argument is not
 * stored. These include a null load (-10004) and a failed verification (-10003). Once verified,
 * the ad gets interaction and download listeners built from the Owner instance and is shown on the
 * stored activity.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.core.AdConfig;
import ad.core.AdHelper;
import lorveno.util.CoreUtil;

public final class PangolinRewardListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoHelper helper;
    public final Activity activity;
    public final RewardVideoHelper.RewardCallback callback;
    public final AdConfig adSlot;

    public PangolinRewardListener(Activity activity, AdConfig adSlot, RewardVideoHelper.LegacyCallback legacy, RewardVideoHelper.RewardCallback callback, RewardVideoHelper helper) {
        super();
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
        this.adSlot = adSlot;
    }

    /**
     * The verify callback of one loaded ad; the ad's interaction and download listeners reach this
     * listener through outer.
     */
    public abstract class Owner implements AdLoadState.AdCallback {
        public final PangolinRewardListener outer = PangolinRewardListener.this;
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAdNative$RewardVideoAdListener
    public final void onError(int code, String msg) {
        this.helper.handleError(this.activity, this.callback, null, this.adSlot, code, msg);
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAdNative$RewardVideoAdListener
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad skips verification and goes straight to the next config through onError.
        if(ad == null) {
            this.onError(-10004, "ad is null");
            return;
        }
        AdLoadState.runVerified(new Owner() {
            @Override
            public final void onResult(Object result) {
                TTRewardVideoAd verifiedAd = (TTRewardVideoAd) result;
                if(verifiedAd == null) {
                    PangolinRewardListener.this.onError(-10003, "ad is verify fail");
                    return;
                }
                // The load is counted, as a single ad, only after verification passes.
                AdStatHelper.AdStatHelperHolder.instance.reportLoad(PangolinRewardListener.this.adSlot, 1);
                // A short toast is shown on the application context before the video starts.
                Toast.makeText(AdHelper.getAppContext(), "\u52A0\u8F7D\u4E2D\uFF0C\u8BF7\u7A0D\u540E", 0).show();
                CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onRewardVideoAdLoad");
                // Both listeners are set before the show call, which starts playback on the stored
                // activity.
                verifiedAd.setRewardAdInteractionListener(new RewardVideoAdListener(this, verifiedAd));
                verifiedAd.setDownloadListener(new DownloadListener(this));
                verifiedAd.showRewardVideoAd(PangolinRewardListener.this.activity);
            }
        }, ad);
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAdNative$RewardVideoAdListener
    public final void onRewardVideoCached() {
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onRewardVideoCached");
    }

    @Override  // com.bytedance.sdk.openadsdk.TTAdNative$RewardVideoAdListener
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onRewardVideoCached - TTRewardVideoAd");
    }
}
