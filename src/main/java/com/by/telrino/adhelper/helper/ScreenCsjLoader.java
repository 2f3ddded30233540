/*
 * Runs a screen-ad request as an AdTask. The CSJ branch needs init for code 2, reports a trigger,
 * and must pass canShowAd and AdCheck. It then builds an AdSlot that matches the activity's
 * orientation and loads through CsjScreenAdLoadListener, which gets the manager, activity and both
 * position values.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import adcheck.AdCheck;
import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import adtask.AdTask;
import lorveno.util.CoreUtil;

/**
 * Mode 0 requests a CSJ full-screen video ad. Any other mode hands the same arguments to
 * loadHwScreenAd.
 */
public final class ScreenCsjLoader implements AdTask {

    /**
     * Fixed from the kind argument; it picks the branch in run.
     */
    public final int mode;

    public final ScreenAdManager helper;

    public final Activity activity;

    /**
     * index and subIndex are passed unchanged to every listener and manager call made from run.
     */
    public final int index;

    public final int subIndex;

    public final AdConfig adInfo;

    public ScreenCsjLoader(ScreenAdManager helper, Activity activity, int index, int subIndex, AdConfig adInfo, int kind) {
        super();
        mode = kind;
        this.helper = helper;
        this.activity = activity;
        this.index = index;
        this.subIndex = subIndex;
        this.adInfo = adInfo;
    }

    @Override
    public final void run(boolean success) {
        switch (mode) {
            case 0: {
                ScreenAdManager helper = this.helper;
                Activity activity = this.activity;
                int index = this.index;
                int subIndex = this.subIndex;
                AdConfig info = this.adInfo;

                // Without init only a log line is written: no trigger is reported and the manager
                // is not called.
                if (!AppConfig.isInitialized(2)) {
                    CoreUtil.info("AD_ScreenHelper", "lscr SDK未初始化...");
                } else {
                    AdStatHelper helper2 = AdStatHelper.AdStatHelperHolder.instance;
                    // Counted before the gates, so a request that is later refused or rejected
                    // still counts as a trigger.
                    helper2.reportTrigger(info);
                    // canShowAd reports a refusal through CsjNoAdListener, and nothing is
                    // requested.
                    if (AppConfig.canShowAd(new CsjNoAdListener(activity, info))) {
                        String codeId = info.getAdId();
                        AdCheck check = AdCheck.getInstance();
                        // Kind 1 takes the default branch of onReject, which calls
                        // helper.onLoadError with these same values.
                        WallpaperVideoCallback callback = new WallpaperVideoCallback(helper, activity, index, subIndex, info, 1);
                        // On false, no ad is requested and no request is reported.
                        if (AdCheck.check(info, callback)) {
                            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
                            // Portrait maps to 1; every other orientation maps to 2.
                            int orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
                            CoreUtil.logError("AD_ScreenHelper",
                                    "insert csj final 真实广告位id=" + codeId + "; 自定义广告id=" + info.customId);
                            AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD)
                                    .setOrientation(orientation).build();
                            // Both request reports are sent only after every gate has passed, just
                            // before the load call.
                            AdEventReporter.reportEvent(activity, "csj_lscr_req");
                            helper2.reportRequest(info, 1);
                            adNative.loadFullScreenVideoAd(slot, new CsjScreenAdLoadListener(helper, activity, index, subIndex, info));
                        }
                    }
                }
                return;
            }
            default:
                // None of the init or gate checks in the branch above run before this call.
                this.helper.loadHwScreenAd(this.activity, this.index, this.subIndex, this.adInfo);
                return;
        }
    }
}
