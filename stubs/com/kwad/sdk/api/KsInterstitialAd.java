// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): one loaded interstitial ad (plain object).
package com.kwad.sdk.api;

public class KsInterstitialAd {
    KsInterstitialAd() {
    }
}
