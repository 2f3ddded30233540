/*
 * Runs a screen-ad request as an AdTask. Mode 0 reports a trigger, then needs canShowAd and
 * AdCheck to pass before it builds one UnifiedInterstitialAD. The ad gets muted video limited to 5
 * to 15, an optional download confirm listener and a TxInterstitialListener, and is then reported
 * and loaded. No SDK init check is made before the trigger, unlike the CSJ loader.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import adcheck.AdCheck;
import ad.core.AdConfig;
import ad.report.AdEventReporter;
import ad.report.AppConfig;
import adtask.AdTask;
import lorveno.util.CoreUtil;
import download.DownloadConfirmHelper;

/**
 * Mode 0 requests a Tencent unified interstitial ad. Any other mode hands the same arguments to
 * loadKsScreenAd.
 */
public final class ScreenTxLoader implements AdTask {
    /**
     * Fixed from the kind argument; it selects the branch in run.
     */
    public final int mode;

    public final ScreenAdManager helper;

    public final Activity activity;

    public final int index;

    public final int subIndex;

    public final AdConfig adInfo;

    public ScreenTxLoader(ScreenAdManager helper, Activity activity, int index, int subIndex, AdConfig adInfo, int kind) {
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

                AdStatHelper helper2 = AdStatHelper.AdStatHelperHolder.instance;
                // Counted before any gate, so refused or rejected attempts are still counted as
                // triggers.
                helper2.reportTrigger(info);
                // canShowAd reports a refusal through TxNoAdListener, and nothing is
                // requested.
                if (AppConfig.canShowAd(new TxNoAdListener(activity, info))) {
                    AdCheck check = AdCheck.getInstance();
                    // Kind 0 takes the first branch of onReject, which passes these values and the
                    // reject code to helper.onLoadError.
                    TxRejectCallback callback = new TxRejectCallback(helper, activity, index, subIndex, info, 0);
                    if (AdCheck.check(info, callback)) {
                        CoreUtil.logError("AD_ScreenHelper",
                                "insert tx final 真实广告位id=" + info.getAdId() + "; 自定义广告id=" + info.customId);
                        // A one-element array holds the ad because the listener has to be built
                        // before the ad exists; filling ads[0] afterwards lets the listener reach
                        // the ad later through the same array.
                        UnifiedInterstitialAD[] ads = new UnifiedInterstitialAD[1];
                        ads[0] = new UnifiedInterstitialAD(activity,
                                info.getAdId(),
                                new TxInterstitialListener(helper, ads, activity, info, index, subIndex));
                        UnifiedInterstitialAD interstitialAD = ads[0];
                        // Auto-play and the detail page are both muted; the bounds 5 and 15 are
                        // passed to the SDK as given.
                        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).setDetailPageMuted(true).build();
                        interstitialAD.setVideoOption(option);
                        interstitialAD.setMinVideoDuration(5);
                        interstitialAD.setMaxVideoDuration(15);
                        // The confirm listener is set only when getSecondConfirmMode returns 1;
                        // any other value just logs and leaves it unset.
                        if (ads[0] != null && AppConfig.getSecondConfirmMode() == 1) {
                            CoreUtil.info("AD_ScreenHelper", "showTencentScreen second open");
                            ads[0].setDownloadConfirmListener(DownloadConfirmHelper.listener);
                        } else {
                            CoreUtil.info("AD_ScreenHelper", "showTencentScreen second close");
                        }

                        // Both request reports come after every gate has passed, just before
                        // loadAD.
                        AdEventReporter.reportEvent(activity, "tx_lscr_req");

                        helper2.reportRequest(info, 1);
                        ads[0].loadAD();
                    }
                }
                return;
            }
            default:
                // Skips the trigger report and both gates of mode 0.
                this.helper.loadKsScreenAd(this.activity, this.index, this.subIndex, this.adInfo);
                return;
        }
    }
}
