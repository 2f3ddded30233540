// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): the request description of one load.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final int adNum;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        /** The app keeps position ids as text; one that is empty or not a number is 0, which fails to load. */
        public Builder(String posId) {
            long id;
            try {
                // The real builder takes the id as a long. Here the text is trimmed first, so "
                // 123 " gives 123.
                id = posId == null ? 0 : Long.parseLong(posId.trim());
            } catch (NumberFormatException e) {
                id = 0;
            }
            this.posId = id;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        /**
         * Width and orientation are ignored here.
         */
        public Builder width(int width) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
