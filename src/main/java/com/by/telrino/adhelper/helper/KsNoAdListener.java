/*
 * Reports a KS screen ad that cannot be requested, through the ks_lscr_show_error event, the KS
 * error report, the load error statistic and an error log. Unlike ScreenAdManager.onLoadError, it
 * neither reopens the screen-ad gate nor tries the next config.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import java.util.Locale;

import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class KsNoAdListener implements AppConfig.NoAdListener {

    private final Activity activity;
    private final AdConfig config;

    public KsNoAdListener(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onNoAd(int code, String message) {
        AdEventReporter.reportEvent(activity, "ks_lscr_show_error");
        AdEventReporter.reportKsError(6, code, message);
        AdStatHelper.getInstance().reportLoadError(config, code, message);
        CoreUtil.error(ScreenAdManager.TAG, "kuaishou onNoAD : "
                + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                code, message));
    }
}
