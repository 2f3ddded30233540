// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): one loaded interstitial ad; showing it reports shown, then closed, on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onVideoPlayError(int code, int extra);
    }

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is shown: shown and closed fire at once, and click or play error never fire. The
     * real SDK shows a full-screen ad until the user closes it.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdClosed();
            }
        });
    }
}
