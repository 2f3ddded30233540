// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): splash display callbacks, no-ops unless overridden.
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
