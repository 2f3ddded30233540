/*
 * Starts the Zmd SDK with the app context and app key, turning on its logging in debug builds, and
 * hands the optional callback to NnsInitListener, which posts it after start-up completes.
 */
package com.by.telrino.adhelper.helper;

import com.syraria.nns.zmd.ZmdManager;

import ad.core.AdHelper;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

public final class ZmdHelper {
    public static void init(OaidListenerHolder callback) {
        ZmdManager.setLogEnabled(AppConfig.isDebugLogEnabled());
        CoreUtil.logInfo("UMengNNSHelper", "NNSI");
        ZmdManager.init(AdHelper.getAppContext(), AppConfig.getAppKey(), new NnsInitListener(callback));
    }

    /**
     * Marker type with no methods; NnsInitListener accepts an OaidListenerHolder as one.
     */
    public interface InitCallback {
    }
}
