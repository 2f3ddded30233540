// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): how a video ad plays (nothing to set here).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
