// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): an interstitial; load reports loaded, or fails for an empty ad id; show reports opened, then closed, on the main thread.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adId;
    private boolean loaded;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener == null ? new AdListener() : listener;
    }

    public void loadAd(AdParam param) {
        main.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
