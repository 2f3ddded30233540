/*
 * Keeps its context and ad slot in static fields, shared by every instance, and closes itself when
 * finishSplash is called.
 */
package com.by.telrino.adhelper.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ad.core.AdConfig;

/**
 * Huawei open-screen ad page; adConfig is the slot it shows.
 */
public class SplashHwActivity extends AppCompatActivity {

    public static Context appContext;
    public static AdConfig adConfig;

    public void finishSplash() {
        finish();
    }
}
