/*
 * Reports a HW screen ad that cannot be requested, through the hw_lscr_show_error event, the HW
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

public final class HwNoAdListener implements AppConfig.NoAdListener {

    private final Activity activity;
    private final AdConfig config;

    public HwNoAdListener(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onNoAd(int code, String message) {
        AdEventReporter.reportEvent(activity, "hw_lscr_show_error");
        AdEventReporter.reportHwError(6, code, message);
        AdStatHelper.getInstance().reportLoadError(config, code, message);
        CoreUtil.error(ScreenAdManager.TAG, "hw onNoAD : "
                + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                code, message));
    }
}
