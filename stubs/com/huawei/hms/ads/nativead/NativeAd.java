// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): one loaded native ad (plain data: a title).
package com.huawei.hms.ads.nativead;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String title;

    NativeAd(String title) {
        this.title = title;
    }

    /**
     * Titles come from the loader's counter ("ad 1", "ad 2", ...), not from served ad content.
     */
    public String getTitle() {
        return title;
    }
}
