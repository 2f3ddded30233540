// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): a splash view; load (an empty ad id fails) reports loaded, then shown and dismissed, on the main thread; a tap clicks.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

public class SplashView extends FrameLayout {
    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
        setOnClickListener(v -> displayListener.onAdClick());
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener == null ? new SplashAdDisplayListener() : listener;
    }

    /**
     * Orientation and params are ignored, and no ad is shown: loaded, showed and dismissed fire
     * back to back. Ads Kit shows the splash for its display time before dismissing.
     */
    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailedToLoad(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            listener.onAdLoaded();
            displayListener.onAdShowed();
            listener.onAdDismissed();
        });
    }
}
