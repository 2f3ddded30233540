/*
 * Keeps its context and slot in static fields. finishSplash closes the page whatever the shown
 * flag says. onAdError passes the code and message to a SplashAdErrorHandler built on this page.
 */
package com.by.telrino.adhelper.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ad.core.AdConfig;
import app.callback.SplashAdErrorHandler;

/**
 * GDT (Tencent) open-screen ad page; adType is the slot it shows.
 */
public class SplashTencentActivity extends AppCompatActivity {

    public static Context appContext;
    public static AdConfig adType;

    public void finishSplash(boolean shown) {
        finish();
    }

    public void onAdError(int code, String message) {
        // A new handler is made for every error; this page keeps no handler of its own.
        new SplashAdErrorHandler(this).onNoAd(code, message);
    }
}
