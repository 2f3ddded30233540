/*
 * Keeps its context and slot in static fields. goNext closes the page whether or not the ad
 * showed. onAdError logs the code and message under a fixed tag, then leaves through
 * goNext(false).
 */
package com.by.telrino.adhelper.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ad.core.AdConfig;
import lorveno.util.CoreUtil;

/**
 * CSJ (Pangle) open-screen ad page; adKey is the slot it shows. A load error or the ad's close
 * leaves the page.
 */
public class SplashJrttActivity extends AppCompatActivity {

    public static Context appContext;
    public static AdConfig adKey;

    /**
     * The shown flag is not read; both outcomes finish the page the same way.
     */
    public void goNext(boolean shown) {
        finish();
    }

    public void onAdError(int code, String message) {
        CoreUtil.logError("AD_OPEN_SplashJrttActivity", "csj LoadSplashADFail, eCode=" + code + ", errorMsg=" + message);
        goNext(false);
    }
}
