// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): video play settings (kept, not used).
package com.huawei.hms.ads;

public class VideoConfiguration {
    public final int autoPlayNetwork;

    private VideoConfiguration(int autoPlayNetwork) {
        this.autoPlayNetwork = autoPlayNetwork;
    }

    public static class Builder {
        private int autoPlayNetwork;

        public Builder setAutoPlayNetwork(int network) {
            autoPlayNetwork = network;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(autoPlayNetwork);
        }
    }
}
