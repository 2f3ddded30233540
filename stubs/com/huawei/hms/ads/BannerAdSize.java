// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): banner sizes.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_ADVANCED = new BannerAdSize(-1, -2);

    public BannerAdSize(int width, int height) {
    }
}
