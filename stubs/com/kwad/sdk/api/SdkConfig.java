// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): SDK init settings.
package com.kwad.sdk.api;

public class SdkConfig {
    final KsInitCallback initCallback;

    private SdkConfig(Builder builder) {
        initCallback = builder.initCallback;
    }

    public static class Builder {
        private KsInitCallback initCallback;

        /**
         * The app id, name and notification flag are dropped here; only the init callback is kept.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
