/*
 * showInfoAd asks DeviceInfo.canShowInfoAd first. On refusal it logs the ad id, reports failure to
 * the callback if one was given, and stops; otherwise it hands activity, config and callback to
 * the layout's triggerAdConfig.
 */
package infoflow;

import android.app.Activity;

import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.view.AdFixLayout;

import ad.core.AdConfig;
import callback.AdFailCallback;
import lorveno.util.CoreUtil;

/**
 * Shows an info-flow ad in a given AdFixLayout, when the ad control allows it.
 */
public final class ConfigChangedEvent {
    public static void showInfoAd(Activity activity, AdFixLayout adFixLayout, AdConfig config, AdFailCallback callback) {
        if (!DeviceInfo.canShowInfoAd(activity, adFixLayout, config, callback)) {
            CoreUtil.logInfo("AD_InformationFlowHelper", "[" + config.getAdId() + "] showInfoAd off.");
            // The callback may be null; only this refusal path checks for it before calling it.
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        adFixLayout.triggerAdConfig(activity, config, callback);
    }
}
