// Stand-in for Umeng one-key verify's auth page config: only the settings the app uses.
package com.umeng.umverify.view;

public final class UMAuthUIConfig {
    public final boolean lightColor;

    UMAuthUIConfig(Builder builder) {
        this.lightColor = builder.lightColor;
    }

    public static final class Builder {
        private boolean lightColor;

        public Builder setLightColor(boolean lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(this);
        }
    }
}
