package com.telrino.appcollection.app;

/**
 * The app's process-wide callback, installed in AppHooks by App.onCreate.
 */
public final class AppCallback {
}
