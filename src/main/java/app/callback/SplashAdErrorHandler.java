/*
 * Handles a failed splash ad load. It reports the failure event, then the error code and message
 * to two more reporting calls. It logs one formatted message under a single tag in two logs and
 * finally ends the splash with false.
 */
package app.callback;

import ad.report.AdEventReporter;
import ad.report.AppConfig;
import ad.report.CoopenHelper;
import lorveno.util.CoreUtil;
import com.by.telrino.adhelper.activity.SplashTencentActivity;
import com.by.telrino.adhelper.helper.AdStatHelper;

public final class SplashAdErrorHandler implements AppConfig.NoAdListener {

    public final SplashTencentActivity activity;

    public SplashAdErrorHandler(SplashTencentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAd(int e, String m) {
        SplashTencentActivity a = activity;
        AdEventReporter.reportEvent(a, "tx_open_show_error");
        AdEventReporter.reportTxError(1, e, m);
        AdStatHelper.AdStatHelperHolder.instance.reportShowError(SplashTencentActivity.adType, e, m);

        // For example, e=4001 and m="no fill" give "tx LoadSplashADFail, eCode=4001, errorMsg=no
        // fill".
        String errMsg = String.format("tx LoadSplashADFail, eCode=%d, errorMsg=%s", e, m);
        CoreUtil.logError("AD_OPEN_SplashTencentActivity", errMsg);
        CoopenHelper.logAdError("AD_OPEN_SplashTencentActivity", errMsg);
        // finishSplash runs last, after all reports and logs have been made.
        a.finishSplash(false);
    }
}
