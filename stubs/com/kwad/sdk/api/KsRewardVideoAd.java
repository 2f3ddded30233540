// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): one loaded reward video ad (plain object).
package com.kwad.sdk.api;

public class KsRewardVideoAd {
    KsRewardVideoAd() {
    }
}
