// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): request parameters (not used).
package com.huawei.hms.ads;

public class AdParam {
    /** Error code of a request without an ad id (invalid request). */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdParam() {
    }

    public static class Builder {
        public Builder setSupportTemplate(boolean support) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
