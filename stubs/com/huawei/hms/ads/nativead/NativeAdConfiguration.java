// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): native ad options (kept, not used).
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    private NativeAdConfiguration() {
    }

    public static class Builder {
        public Builder setRequestCustomDislikeThisAd(boolean request) {
            return this;
        }

        public Builder setRequestMultiImages(boolean request) {
            return this;
        }

        public Builder setChoicesPosition(int position) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            return this;
        }

        /**
         * Every option set on this builder is dropped here; Ads Kit applies them to the native ad
         * request.
         */
        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
