/*
 * Links an owner to its Loader, and the loader to the splash activity; either field may be null.
 */
package com.by.telrino.adhelper.activity;

/**
 * Owner of a CSJ splash listener: its loader knows the splash activity the ad runs in.
 */
public final class JrttAdOwner {

    public Loader loader;

    public static final class Loader {
        public SplashJrttActivity activity;
    }
}
