/*
 * Handles a failed availability check on the tx screen-ad path. onNoAd sends the show-error event,
 * a Tx error report and a load-error statistic for the stored config, then logs under
 * ScreenAdManager.TAG. It sends the same event name as CsjNoAdListener, so only the log text tells
 * the two paths apart.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import java.util.Locale;

import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

/**
 * Called when the availability check for flag 1 fails. It reports the show error and the load
 * error and logs them, but does not fall back to the next config.
 */
public final class TxNoAdListener implements AppConfig.NoAdListener {

    private final Activity activity;
    private final AdConfig config;

    public TxNoAdListener(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onNoAd(int code, String message) {
        AdEventReporter.reportEvent(activity, "tx_lscr_show_error");
        AdEventReporter.reportTxError(6, code, message);
        AdStatHelper.getInstance().reportLoadError(config, code, message);
        CoreUtil.error(ScreenAdManager.TAG, "tencent onNoAD : "
                + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                code, message));
    }
}
