/*
 * Splash entry point that supplies the consent dialog and, on navigateNext, prepares the ad SDKs.
 * createDialogFactory builds a non-cancelable CustomDialog whose views are bound by
 * DialogViewBinder. navigateNext starts the SDK launcher. If the user has agreed, it filters the
 * stored ad-source order by feature flags and consent; otherwise it clears flags and config. It
 * then resets each configured ad container, runs per-network initialization guarded by AppConfig
 * flags, and finally hands off to the open-ad flow through AdHelper.preDelayInit. Most decisions
 * read and write the shared static state in AppConfig and DeviceInfo.
 */
package com.telrino.appcollection.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import ad.core.AdHelper;
import ad.core.MultiCallback;
import ad.core.OpenAdCallback;

import lorveno.util.CoreUtil;
import lorveno.util.PermissionInterceptor;
import lorveno.util.PrefsStore;

import ad.report.AdContainer;
import config.AdLog;
import ad.report.AppConfig;
import ad.report.DialogConfig;

import tools.ScreenWidth;

import ad.presenter.AdPresenter;

import delay.SplashDelayedTask;

import video.VideoInitializer;

import com.by.telrino.adhelper.activity.ZySplashActivity;
import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.by.telrino.adhelper.adutil.TtConfig;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.view.CustomDialog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.permissions.XXPermissions;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import wodezmbz.ng.cn.R;

public class LauncherActivity extends ZySplashActivity {
    public static final int UNSET = 0;

    @Override
    public final ZySplashActivity.SplashDialogFactory createDialogFactory() {
        return new ZySplashActivity.SplashDialogFactory() {
            @Override
            public final ZySplashActivity.SplashDialogHolder createDialog(Context context, boolean simplified) {
                ZySplashActivity.SplashDialogHolder holder = new ZySplashActivity.SplashDialogHolder();
                DialogConfig dc = new DialogConfig();
                Context appContext = AdHelper.getAppContext();
                int permission_dialog_title = com.by.telrino.adhelper.R.color.permission_dialog_title;
                appContext.getColor(permission_dialog_title);
                dc.titleGravity = Gravity.LEFT;
                AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_msg);
                dc.positiveColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_ok);
                dc.negativeColor = AdHelper.getAppContext().getColor(com.by.telrino.adhelper.R.color.permission_dialog_cancel);
                dc.windowWidth = ScreenWidth.fraction(4, 5);
                dc.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Both cancel paths are off, so only the dialog's own controls decide the outcome.
                dc.cancelable = false;
                dc.cancelOnTouchOutside = false;
                dc.customLayout = R.layout.lv;
                // The binder gets the same holder that is returned, so its listeners act on the
                // dialog stored in it just below.
                dc.bridgeAction = new DialogViewBinder(simplified, holder);
                holder.dialog = new CustomDialog(context, dc);
                return holder;
            }
        };
    }

    @Override
    public final void navigateNext() {
        AdSdkLauncher.initSdk(AdHelper.getAppContext());
        if (AppConfig.isAgreed(null)) {
            // The saved order is parsed from preferences only when it has not been loaded yet.
            if (DeviceInfo.adShowSort == null) {
                String value = PrefsStore.SingletonHolder.DEFAULT_INSTANCE.getString("SP_AD_SHOW_SORT");
                DeviceInfo.parseSortConfig(value);
            }
            ArrayList<Integer> adShowSortArrayList = new ArrayList<>();
            boolean isJrtt = false;
            boolean isGdt = false;
            boolean isPangolin = false;
            boolean isKuaishou = false;
            // A source type is kept only if its feature flag is set; types 3 and 4 also need their
            // consent checks, and unknown types are always kept. For example, order [1,2,5] with
            // only flag 2 set keeps [1,5].
            for (int adType : DeviceInfo.adShowSort) {
                switch (adType) {
                    case 1: {
                        if (AppConfig.hasFlag(2)) {
                            isJrtt = true;
                            adShowSortArrayList.add(adType);
                        }
                    }
                    break;
                    case 2: {
                        if (AppConfig.hasFlag(1)) {
                            isGdt = true;
                            adShowSortArrayList.add(adType);
                        }
                    }
                    break;
                    case 3: {
                        if (AppConfig.hasFlag(64) && AppConfig.isAdDataAllowed()) {
                            isPangolin = true;
                            adShowSortArrayList.add(adType);
                        }
                    }
                    break;
                    case 4: {
                        if (AppConfig.hasFlag(128) && AppConfig.isConsentGranted()) {
                            isKuaishou = true;
                            adShowSortArrayList.add(adType);
                        }
                    }
                    break;
                    default: {
                        adShowSortArrayList.add(adType);
                    }
                }
            }
            // keptSort preserves the filtered order including repeats, while the set below drops
            // repeats.
            int[] keptSort = new int[adShowSortArrayList.size()];
            // Same order as the sort list, without repeated types
            Set<Integer> set = new LinkedHashSet<>();
            for (int i = 0; i < keptSort.length; i++) {
                keptSort[i] = adShowSortArrayList.get(i);
                set.add(adShowSortArrayList.get(i));
            }
            // For example, a kept list [1,5,1] yields keptSort [1,5,1] and uniqueSort [1,5].
            int[] adTypes = new int[set.size()];
            Iterator<Integer> sortItor = set.iterator();
            for (int i = 0; sortItor.hasNext(); i++) {
                adTypes[i] = sortItor.next();
            }
            DeviceInfo.uniqueSort = adTypes;
            DeviceInfo.adShowSort = keptSort;
            DeviceInfo.sortPending = false;
            // A source left out of the order has its flag turned off. The mapping mirrors the
            // switch above: type 1 to flag 2, type 2 to flag 1, type 3 to flag 64 and type 4 to
            // flag 128.
            if (!isJrtt) {
                AppConfig.setFlag(2, false);
            }
            if (!isGdt) {
                AppConfig.setFlag(1, false);
            }
            if (!isPangolin) {
                AppConfig.setFlag(64, false);
            }
            if (!isKuaishou) {
                AppConfig.setFlag(128, false);
            }
        } else {
            // 0xcf is 1+2+4+8+64+128, so flags 1, 2, 4, 8, 64 and 128 are cleared together, while
            // 16 and 32 are left as they were.
            int removeMask = 0xcf;
            AppConfig.FLAGS &= ~removeMask;
            AppConfig.resetConfig();
            AppConfig.lastCheckTime = -2L;
        }

        CoreUtil.debug("ADControl", "onSplashAdFlush()");
        // Runs in both consent branches: each container with a config releases its presenter and
        // is marked unloaded with type 2.
        for (AdContainer container : DeviceInfo.adContainers.values()) {
            if (container != null && container.adConfig != null) {
                AdPresenter presenter = container.adPresenter;
                if (presenter != null) {
                    presenter.release();
                }
                container.loaded = false;
                container.adType = 2;
            }
        }

        XXPermissions.setInterceptor(PermissionInterceptor.SingletonHolder.INSTANCE);
        // Records whether the delayed splash task was scheduled; if it was not, initDefault runs
        // instead.
        boolean cacheStarted = false;
        if (AppConfig.hasFlag(32)) {
            // With flag 32 set, policy acceptance reports the grant and may schedule the delayed
            // task; without acceptance, the flag is only added.
            if (AppConfig.isPolicyAccepted()) {
                UMConfigure.submitPolicyGrantResult(AdHelper.getAppContext(), true);
                if (AppConfig.isFlagActive(32) || AppConfig.isFlagPending(32)) {
                    CoreUtil.ThreadUtil.runOnMainThreadDelayed(new SplashDelayedTask(1), AppConfig.splashDelay);
                    cacheStarted = true;
                }
            } else {
                AppConfig.addFlag(32);
            }
        }
        if (!cacheStarted) {
            AppConfig.initDefault();
        }

        // Each network runner is called in this fixed order with a null argument.
        adtask.SdkTaskRunner.runTx(null);
        adtask.SdkTaskRunner.runCsj(null);
        adtask.SdkTaskRunner.runKs(null);
        adtask.SdkTaskRunner.runHw(null);

        if (AppConfig.hasFlag(1)) {
            // Tencent privacy settings are pushed only when flag 1 is set but neither active nor
            // pending. The personalized state is 1 when personalization is not allowed and 0
            // otherwise. Android id, device id and MAC reading all follow the one device-info
            // consent.
            if (AppConfig.hasFlag(1) && !AppConfig.isFlagActive(1) && !AppConfig.isFlagPending(1)) {
                CoreUtil.info("INIT_GDTAdManager", "tencent reOpenInit");
                AdLog.write("INIT_GDTAdManager", "tencent reOpenInit");
                GlobalSetting.setPersonalizedState(!AppConfig.isPersonalizedAllowed() ? 1 : 0);
                GlobalSetting.setAgreePrivacyStrategy(true);
                GlobalSetting.setAgreeReadAndroidId(AppConfig.isDeviceInfoAllowed());
                GlobalSetting.setAgreeReadDeviceId(AppConfig.isDeviceInfoAllowed());
                HashMap<String, Boolean> privacyInfo = new HashMap<>();
                privacyInfo.put("mac_address", AppConfig.isDeviceInfoAllowed());
                privacyInfo.put("android_id", AppConfig.isDeviceInfoAllowed());
                GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo);
            }
        }

        if (AppConfig.hasFlag(14)) {
            if (AppConfig.hasFlag(14)) {
                // Re-initialization runs only when flag 14 is neither active nor pending.
                // Otherwise flag 4 is only refreshed: it becomes true when the assets file named
                // after the app key with a .json suffix has non-blank content.
                if (!AppConfig.isFlagActive(14) && !AppConfig.isFlagPending(14)) {
                    CoreUtil.info("INIT_TTAdManagerHolder", "jrtt reOpenInit");
                    boolean personalized = AppConfig.isPersonalizedAllowed();
                    // The config update is sent only once flag 2 is ready, using the current
                    // personalization setting.
                    if (AppConfig.isFlagReady(2)) {
                        TTAdSdk.updateAdConfig(TtConfig.buildConfig(AdHelper.getAppContext(), personalized));
                    }
                    if (AppConfig.hasFlag(4) && (AppConfig.isFlagActive(4) || AppConfig.isFlagPending(4))) {
                        VideoInitializer.init(AdHelper.getAppContext());
                        CoreUtil.info("INIT_TTAdManagerHolder", "jrtt-video init");
                    }
                    // For flag 8, adding and marking it initialized and loaded happen together,
                    // with no separate SDK call here.
                    if (AppConfig.hasFlag(8) && (AppConfig.isFlagActive(8) || AppConfig.isFlagPending(8))) {
                        AppConfig.addFlag(8);
                        AppConfig.markInitialized(8);
                        AppConfig.markLoaded(8);
                        CoreUtil.info("INIT_TTAdManagerHolder", "jrtt-novel init");
                    }
                } else if (AppConfig.hasFlag(4)) {
                    AppConfig.setFlag(4, CoreUtil.isNotBlank(CoreUtil.Assets.read(AppConfig.APP_KEY + ".json")));
                }
            }
        }

        if (AppConfig.restartPending) {
            AppConfig.setRestartPending(false);
        }

        // The hand-off comes last, after flags and sort order above are settled. A MultiCallback
        // built with this activity is wrapped in an OpenAdCallback with the default AdHelper and
        // passed to preDelayInit.
        final AdHelper adHelperDefault = AdHelper.InstanceHolder.instance;
        final MultiCallback preAdCallback = new MultiCallback(6, this);
        AdHelper.preDelayInit(new OpenAdCallback(adHelperDefault, this, preAdCallback));
    }
}
