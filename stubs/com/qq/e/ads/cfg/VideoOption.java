// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): video play options (not used).
package com.qq.e.ads.cfg;

public class VideoOption {
    private VideoOption() {
    }

    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        /**
         * All options are dropped here.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
