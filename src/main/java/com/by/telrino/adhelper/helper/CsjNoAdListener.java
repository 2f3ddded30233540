/*
 * Handles a failed availability check on the CSJ screen-ad path. One onNoAd call sends a
 * show-error event, a Tx error report and a load-error statistic for the stored config, then
 * writes one error log line. The listener only keeps the activity and config it was built with.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import java.util.Locale;

import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

/**
 * Called when the availability check fails on the CSJ screen-ad path. It reports under the
 * tx_lscr show-error event and logs as csj, with no fallback to the next config.
 */
public final class CsjNoAdListener implements AppConfig.NoAdListener {
    public final Activity activity;
    public final AdConfig adInfo;

    public CsjNoAdListener(Activity activity, AdConfig adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public final void onNoAd(int errorCode, String msg) {
        AdEventReporter.reportEvent(this.activity, "tx_lscr_show_error");
        // The code and message go unchanged to the Tx report, to the statistic and to the log.
        AdEventReporter.reportTxError(6, errorCode, msg);
        AdStatHelper.AdStatHelperHolder.instance.reportLoadError(this.adInfo, errorCode, msg);
        // String.format with %s prints a null msg as the text null, so a missing message still
        // gives a full log line.
        CoreUtil.logError("AD_ScreenHelper", "csj onNoAD : " + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", errorCode, msg));
    }
}
