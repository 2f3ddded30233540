// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): the ad loader; loads deliver plain ads on the main thread, a position id of 0 fails.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    static final int ERROR_POS_ID = 40003;
    static final String ERROR_POS_ID_MSG = "posId is empty";

    private final Handler main = new Handler(Looper.getMainLooper());

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager() {
    }

    /**
     * No network request is made: any position id above 0 loads one ad.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> {
            if (noPosId(scene)) {
                listener.onError(ERROR_POS_ID, ERROR_POS_ID_MSG);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    private static boolean noPosId(KsScene scene) {
        return scene == null || scene.getPosId() <= 0;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        main.post(() -> {
            if (noPosId(scene)) {
                listener.onError(ERROR_POS_ID, ERROR_POS_ID_MSG);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            // An adNum of 0 or less still gives one feed ad, and a request for 3 gives exactly 3.
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        main.post(() -> {
            if (noPosId(scene)) {
                listener.onError(ERROR_POS_ID, ERROR_POS_ID_MSG);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            // The scene's adNum is ignored here; one interstitial always comes back.
            ads.add(new KsInterstitialAd());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> {
            if (noPosId(scene)) {
                listener.onError(ERROR_POS_ID, ERROR_POS_ID_MSG);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd());
            listener.onRequestResult(ads.size());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }
}
