/*
 * initSdk gives the context to AdHelper, makes sure the log folder exists, then starts each
 * platform whose flag is active and not yet done. Results come back through callbacks to
 * initEnded, which records the outcome in AppConfig and logs one line. CSJ and GDT also set their
 * config's initialized flag on success; HW reports at once from isInitialized. The AdHelper
 * application context must be available when this class first loads, since logDir is computed
 * then.
 */
package com.by.telrino.adhelper.adutil;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.hms.ads.HwAds;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import java.io.File;

import ad.core.AdHelper;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;

/**
 * First step of the ad setup on the splash page: keeps the application context for the ad code,
 * makes the folder of the ad log (one file per day), and starts the SDK of every ad platform that
 * is switched on and agreed to (CSJ 2, GDT 1, KS 64, HW 128). Each init marks its flag as ended in
 * AppConfig, with or without success.
 */
public final class AdSdkLauncher {

    /**
     * Log tag for the init result lines.
     */
    static final String TAG = "ADControl";

    /** Folder of the ad log files (files/zylog/adlog). */
    public static File logDir = new File(new File(AdHelper.getAppContext().getFilesDir(), "zylog"), "adlog");

    public static void initSdk(Context context) {
        AdHelper.init(context);
        // mkdirs creates zylog and adlog together when missing; its result is not checked.
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        Context app = AdHelper.getAppContext();
        // The app's label as a string, passed to the KS config builder.
        String appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        // Each block is skipped when its flag is off or AppConfig reports its init done, so a
        // repeat call starts only platforms still open.
        if (shouldInit(2)) {
            // The personalization choice is read now and built into the CSJ config; a later change
            // is not applied by this call.
            TTAdSdk.init(app, TtConfig.buildConfig(app, AppConfig.isPersonalizedAllowed()));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    TtConfig.initialized = true;
                    initEnded(2, true, "");
                }

                @Override
                public void fail(int code, String msg) {
                    initEnded(2, false, code + " " + msg);
                }
            });
        }
        if (shouldInit(1)) {
            // GDT is set up without starting, then started with a listener, so its result arrives
            // in onStartSuccess or onStartFailed.
            GDTAdSdk.initWithoutStart(app, AppConfig.APP_KEY);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    GdtConfig.initialized = true;
                    initEnded(1, true, "");
                }

                @Override
                public void onStartFailed(Exception e) {
                    // String.valueOf gives "null" for a null exception instead of throwing.
                    initEnded(1, false, String.valueOf(e));
                }
            });
        }
        if (shouldInit(64)) {
            // KS receives its callback inside the SdkConfig and uses the same APP_KEY as GDT for
            // its app id.
            KsAdSDK.init(app, new SdkConfig.Builder().appId(AppConfig.APP_KEY).appName(appName)
                    .showNotification(true).setInitCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            initEnded(64, true, "");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            initEnded(64, false, code + " " + msg);
                        }
                    }).build());
        }
        if (shouldInit(128)) {
            // HW has no callback here: the result is read right after init from isInitialized,
            // with an empty message.
            HwAds.init(app);
            initEnded(128, HwAds.isInitialized(), "");
        }
        // The ad entry points (AdHelper, the open ad callbacks) go on from here; each platform's
        // own flags tell whether its SDK is ready.
        AppConfig.sdkInited = true;
    }

    /**
     * True only when the flag is active and its init not done; for example, flag 2 that is active
     * but already done gives false.
     */
    static boolean shouldInit(int flag) {
        return AppConfig.isFlagActive(flag) && !AppConfig.isInitDone(flag);
    }

    /**
     * On success the flag is marked initialized; on failure it is still marked loaded, so the
     * platform counts as ended either way. One line is then logged, for example "sdk 2 init failed
     * 4000 timeout".
     */
    static void initEnded(int flag, boolean success, String message) {
        if (success) {
            AppConfig.setSdkInitialized(flag);
        } else {
            AppConfig.markLoaded(flag);
        }
        CoreUtil.logInfo(TAG, "sdk " + flag + " init " + (success ? "ok" : "failed " + message));
    }
}
