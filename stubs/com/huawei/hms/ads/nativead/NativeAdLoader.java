// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): loads native ads without networking; an empty ad id fails.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final String adId;
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        adId = builder.adId;
        loadedListener = builder.loadedListener;
        adListener = builder.adListener == null ? new AdListener() : builder.adListener;
    }

    /**
     * Nothing is fetched: a non-empty ad id delivers max(1, count) ads (count 0 gives one ad,
     * count 3 gives "ad 1" to "ad 3"), then onAdLoaded once. Ads Kit requests ads from its server,
     * so it can deliver fewer or fail.
     */
    public void loadAds(AdParam param, int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                adListener.onAdFailed(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            for (int i = 0; i < Math.max(1, count); i++) {
                if (loadedListener != null) {
                    loadedListener.onNativeAdLoaded(new NativeAd("ad " + (i + 1)));
                }
            }
            adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are ignored here.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
