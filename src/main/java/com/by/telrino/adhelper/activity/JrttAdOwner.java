package com.by.telrino.adhelper.activity;

/**
 * Owner of a CSJ splash listener: its loader knows the splash activity the ad runs in.
 */
public final class JrttAdOwner {

    public final Loader loader;

    public JrttAdOwner(SplashJrttActivity activity) {
        this.loader = new Loader(activity);
    }

    public static final class Loader {
        public final SplashJrttActivity activity;

        public Loader(SplashJrttActivity activity) {
            this.activity = activity;
        }
    }
}
