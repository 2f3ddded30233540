/*
 * Reject listener for splash ads that forwards any rejection, with its code and message, to
 * CoopenAdManager.onAdRejected along with the activity, container and config it was built with.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import ad.core.AdConfig;
import adrule.RejectListener;

public final class SplashRejectHandler implements RejectListener {
    public final int adType;
    public final CoopenAdManager manager;
    public final Activity activity;
    public final ViewGroup container;
    public final AdConfig adConfig;

    @Override
    public final void onReject(int errorCode, String errorMsg) {
        // Each of the three branches makes the same call, so adType does not change the outcome.
        switch (adType) {
            case 0:
                manager.onAdRejected(activity, container, adConfig, errorCode, errorMsg);
                return;
            case 1:
                manager.onAdRejected(activity, container, adConfig, errorCode, errorMsg);
                return;
            default:
                manager.onAdRejected(activity, container, adConfig, errorCode, errorMsg);
                return;
        }
    }

    public SplashRejectHandler(CoopenAdManager coopenAdManager, Activity splashActivity, ViewGroup splashContainer, AdConfig config, int adType) {
        this.adType = adType;
        manager = coopenAdManager;
        activity = splashActivity;
        container = splashContainer;
        adConfig = config;
    }
}
