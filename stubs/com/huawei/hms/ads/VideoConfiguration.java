// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): video play settings (not used).
package com.huawei.hms.ads;

public class VideoConfiguration {
    private VideoConfiguration() {
    }

    public static class Builder {
        public Builder setAutoPlayNetwork(int network) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
