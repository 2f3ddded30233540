/*
 * Builds the CSJ SDK's TTAdConfig from the app key and the app's label, and holds a flag that
 * marks the SDK as initialised; buildConfig never sets that flag itself.
 */
package com.by.telrino.adhelper.adutil;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import ad.report.AppConfig;

/**
 * Setup of the CSJ (Pangle) SDK.
 */
public final class TtConfig {
    /** Set once the CSJ SDK has been initialised. */
    public static boolean initialized;

    /**
     * The SDK config for this app. Without personalisation the SDK is told personal_ads_type 0.
     */
    public static TTAdConfig buildConfig(Context context, boolean personalized) {
        // The app name is the launcher label from the manifest, resolved through the package
        // manager.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // The personalisation flag goes into the data JSON as the string "1" or "0"; texture view
        // and notifications are on, and multi-process support is off.
        return new TTAdConfig.Builder()
                .appId(AppConfig.APP_KEY)
                .appName(appName)
                .useTextureView(true)
                .allowShowNotify(true)
                .supportMultiProcess(false)
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + (personalized ? 1 : 0) + "\"}]")
                .build();
    }
}
