// Stand-in for Umeng one-key verify's auth page config: only the settings the app sets (not used).
package com.umeng.umverify.view;

public final class UMAuthUIConfig {
    UMAuthUIConfig() {
    }

    public static final class Builder {
        public Builder setLightColor(boolean lightColor) {
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
