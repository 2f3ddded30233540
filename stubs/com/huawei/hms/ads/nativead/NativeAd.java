// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): one loaded native ad (plain object).
package com.huawei.hms.ads.nativead;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    NativeAd() {
    }
}
