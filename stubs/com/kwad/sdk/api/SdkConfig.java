// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): SDK init settings.
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId;
    public final String appName;
    final KsInitCallback initCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        initCallback = builder.initCallback;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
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
