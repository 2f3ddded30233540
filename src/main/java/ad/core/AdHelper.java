/*
 * Provides entry points that check SDK state and then hand ad display to the helpers for
 * info-flow, splash, open and rewarded video ads, along with instance builders that fill an
 * AdConfig. init should run first to set appContext; otherwise getAppContext falls back to
 * AppConfig.checkInit. preDelayInit runs deferred initialization once on the main thread: callers
 * queue in pendingCallbacks while it runs and are answered at once after both bits of mask 3 in
 * initFlags are set. Every show method returns silently when AppConfig.sdkInited is false, except
 * showVideoAd, which reports success so the caller can go on. The instance methods chain as
 * setParams or withModule, then a show call.
 */
package ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.helper.RewardVideoErrorListener;
import com.by.telrino.adhelper.helper.RewardVideoHelper;
import com.by.telrino.adhelper.helper.ScreenAdManager;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.view.AdFixLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import callback.AdCallback;
import callback.AdFailCallback;
import lorveno.util.CoreUtil;
import delay.DelayedRunnable;
import infoflow.ConfigChangedEvent;
import ad.report.AdEventReporter;
import ad.report.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdHelper {
    /**
     * Set by init; stays null until init gets a live context.
     */
    public static Context appContext;
    /**
     * Bit mask compared with 3 in preDelayInit; this class only reads it.
     */
    public static int initFlags;
    /**
     * Non-null once an initialization has started, so later callers are queued instead of starting
     * another run.
     */
    public static ArrayList<AdCallback> pendingCallbacks;
    /**
     * May be null; the builders then create a fresh AdConfig.
     */
    public final AdConfig config;

    /**
     * Only this constructor runs AppConfig.checkInit when no context exists; helpers built by
     * setParams use the one-argument constructor and skip that check.
     */
    public AdHelper() {
        this(null);
        if (appContext == null) {
            AppConfig.checkInit();
        }
    }

    public AdHelper(AdConfig config) {
        this.config = config;
    }

    public static Context getAppContext() {
        if (appContext == null) {
            AppConfig.checkInit();
        }
        return appContext;
    }

    /**
     * The analytics agent is told about the process kill only when the SDK with id 32 has been
     * initialized.
     */
    public static void killProcess() {
        Context context = getAppContext();
        HashMap events = AdEventReporter.cache;
        if (AppConfig.isSdkInitialized(32)) {
            MobclickAgent.onKillProcess(context);
        }
    }

    public static void preDelayInit(AdCallback callback) {
        CoreUtil.debug("ADHelper", "preDelayInit() called START");
        // Called off the main thread, it reposts itself to the main thread, so initFlags and
        // pendingCallbacks are only touched there and need no locking.
        if (!CoreUtil.ThreadUtil.isMainThread()) {
            CoreUtil.ThreadUtil.runOnMainThread(new DispatchTask(0, callback));
            return;
        }
        // Both stages done (initFlags 3 or 7, say) makes the callback fire synchronously; a value
        // of 1 or 2 falls through.
        if ((initFlags & 3) == 3) {
            CoreUtil.debug("ADHelper", "preDelayInit() called 1 END");
            callback.onCallback();
            return;
        }

        // A caller arriving during initialization is queued and does not start a second run.
        if (pendingCallbacks != null) {
            pendingCallbacks.add(callback);
            return;
        }
        CoreUtil.debug("ADHelper", "preDelayInit() called 2");
        pendingCallbacks = new ArrayList<>();
        pendingCallbacks.add(callback);
        OneInitCallback oneInitCallback = new OneInitCallback();
        CoreUtil.debug("ADHelper", "preDelayInitO1() called");
        AppConfig.preInitOthers(3, oneInitCallback);

        UmengInitCallback umInitCallback = new UmengInitCallback();
        CoreUtil.debug("ADHelper", "preDelayInitUm() called");
        // When SDK 32 is disabled, the policy is not agreed, or it is due for neither init nor
        // pre-init, its stage completes at once through a direct call to umInitCallback.
        if (!AppConfig.isSdkEnabled(32)) {
            umInitCallback.onCallback();
        } else if (!AppConfig.isPolicyAgreed()) {
            AppConfig.skipSdk(32);
            umInitCallback.onCallback();
        } else {
            final String umengId = UMengHelper.appKey;
            UMConfigure.submitPolicyGrantResult(getAppContext(), true);
            if (!AppConfig.shouldInitSdk(32) && !AppConfig.shouldPreInitSdk(32)) {
                umInitCallback.onCallback();
            } else {
                // For this channel the init is posted to run after AppConfig.umengInitDelay, but
                // umInitCallback is also called right away, so the stage counts as complete before
                // the delayed run.
                if (AppConfig.isChannel("huawei")) {
                    CoreUtil.ThreadUtil.runOnMainThreadDelayed(new DelayedRunnable(1, umInitCallback), AppConfig.umengInitDelay);

                    umInitCallback.onCallback();
                } else {
                    // On other channels the stage completes only when UMengHelper.init reports
                    // back through the MultiCallback.
                    MultiCallback umCallback = new MultiCallback(0, umInitCallback);
                    UMengHelper.init(umCallback);
                }
            }
        }
        // A timeout task is posted 1500 ms after the start, whichever branches ran.
        CoreUtil.ThreadUtil.runOnMainThreadDelayed(new InitTimeoutTask(0), 1500L);
    }

    public static void init(final Context applicationContext) {
        // A dead context is ignored, and any appContext set earlier is kept.
        if (!CoreUtil.AndroidContextUtil.isContextAlive(applicationContext)) {
            return;
        }
        // The application context is preferred so the static field does not hold an activity; the
        // given context is used only if it returns null.
        Context appContext = applicationContext.getApplicationContext();
        if (appContext == null) {
            appContext = applicationContext;
        }
        AdHelper.appContext = appContext;
    }

    public static void showInfoAd(Activity activity, ViewGroup adContainer, AdConfig config, AdFailCallback callback) {
        if (!AppConfig.sdkInited) {
            CoreUtil.logInfo("ADHelper", "info SDK未初始化");
            return;
        }
        if (activity == null || adContainer == null) {
            CoreUtil.logInfo("ADHelper", "info activity = null 或adContainer = null");
            return;
        }
        CoreUtil.logInfo("ADHelper", "info start");
        AdFixLayout adFixLayout;
        String adPosId = config.getAdId();
        CoreUtil.debug("AD_InformationFlowHelper", "[" + adPosId + "] showInfoAd " + config);
        // Reuses an AdFixLayout when the container is one or has one as its first child; otherwise
        // AdFixLayout.create builds one inside the container.
        if (adContainer instanceof AdFixLayout) {
            adFixLayout = (AdFixLayout) adContainer;
        } else if (adContainer.getChildAt(0) instanceof AdFixLayout) {
            adFixLayout = (AdFixLayout) adContainer.getChildAt(0);
        } else {
            adFixLayout = AdFixLayout.create(adContainer);
        }
        // Only this refusal calls onFail; the earlier guard returns for SDK state or null
        // arguments leave the callback uncalled.
        if (!DeviceInfo.canShowInfoAd(activity, adFixLayout, config, callback)) {
            CoreUtil.logInfo("AD_InformationFlowHelper", "[" + config.getAdId() + "] showInfoAd off.");
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        adFixLayout.triggerAdConfig(activity, config, callback);
    }

    public static void showInfoAdFixLayout(Activity activity, AdFixLayout adFixLayout, AdConfig config, AdFailCallback callback) {
        if (!AppConfig.sdkInited) {
            CoreUtil.logInfo("ADHelper", "infol SDK未初始化");
            return;
        }
        if (activity == null || adFixLayout == null) {
            CoreUtil.logInfo("ADHelper", "infol activity = null 或 adContainer = null");
            return;
        }
        CoreUtil.logInfo("ADHelper", "infol start");
        // Unlike showInfoAd, this skips canShowInfoAd and hands the layout straight to
        // ConfigChangedEvent.
        ConfigChangedEvent.showInfoAd(activity, adFixLayout, config, callback);
    }

    public static void showVideoAd(Activity activity, AdConfig config, boolean isMulti, boolean isFirst, RewardVideoHelper.RewardCallback callback) {
        // The global videoMode is saved before the multi-video override (1 for the first video, 2
        // for later ones) so VideoAdCallback can restore it on either outcome.
        int originalMode = AppConfig.videoMode;

        if (isMulti) {
            AppConfig.videoMode = isFirst ? 1 : 2;
        }

        VideoAdCallback videoAdCallback = new VideoAdCallback(originalMode, isMulti, isFirst, config, callback);
        // Every early exit still goes through videoAdCallback, so videoMode is restored and the
        // caller sees success. Only a null activity with failWithoutActivity set reports a
        // failure, with code -1.
        if (!AppConfig.sdkInited) {
            videoAdCallback.onSuccess();
            CoreUtil.logInfo("ADHelper", "video SDK未初始化");
            return;
        }
        if (activity == null) {
            if (AppConfig.failWithoutActivity()) {
                videoAdCallback.onFailure(-1, new Exception("video activity = null"));
            } else {
                videoAdCallback.onSuccess();
            }
            CoreUtil.logInfo("ADHelper", "video activity = null");
            return;
        }
        CoreUtil.logInfo("ADHelper", "video start");
        RewardVideoHelper helper = RewardVideoHelper.SingletonHolder.instance;
        String module = config.module;
        String key = config.key;
        // A disabled key counts as success, and no trigger is reported.
        if (!AppConfig.isVideoEnabled(key)) {
            videoAdCallback.onSuccess();
            return;
        }
        AdStatHelper.AdStatHelperHolder.instance.reportTrigger(config);
        // The trigger is reported before the pre-check. The load is dispatched only when
        // checkBeforeVideo returns true, and its errors go to RewardVideoErrorListener.
        if (AppConfig.checkBeforeVideo(new RewardVideoErrorListener(activity, config, videoAdCallback))) {
            helper.dispatchLoad(activity, videoAdCallback, null, config, new DispatchTask(6, videoAdCallback));
        }
    }

    /**
     * Overwrites module, key, style and mode and clears extra. With no config, a new AdHelper with
     * a fresh config is returned and this one is left unchanged. Otherwise this helper's config is
     * changed in place and this is returned, so callers must use the return value.
     */
    public final AdHelper setParams(String module, String key, AdConfig.AdStyle adStyle, int mode) {
        AdHelper adConfig = this;
        AdConfig config = adConfig.config;
        if (config == null) {
            config = new AdConfig();
            config.module = module;
            config.key = key;
            config.style = adStyle;
            config.mode = mode;
            config.extra = null;
            adConfig = new AdHelper(config);
        } else {
            config.module = module;
            config.key = key;
            config.style = adStyle;
            config.mode = mode;
            config.extra = null;
        }
        return adConfig;
    }

    /**
     * When this.config exists it is changed and returned, so every call shares that one object.
     * adType is assigned before resolveKey reads the config.
     */
    public final AdConfig buildConfig(String key, AdConfig.AdType adType) {
        AdConfig config = this.config;
        if (config == null) {
            config = new AdConfig();
        }

        config.key = key;
        config.adType = adType;
        config.key = DeviceInfo.resolveKey(config);
        return config;
    }

    public final AdHelper withModule(String module, String key) {
        return setParams(module, key, AdConfig.AdStyle.NORMAL, 0);
    }

    public final void showInfoFlow(Activity activity, ViewGroup adContainer, AdFailCallback callback) {
        AdConfig config = this.config;
        // A null config means resolving starts from a null key.
        AdConfig buildConfig = buildConfig(config == null ? null : config.key, AdConfig.AdType.INFO);
        showInfoAd(activity, adContainer, buildConfig, callback);
    }

    public final void showSplashScreen(final Activity activity, int timeout, int interval) {
        if (!AppConfig.sdkInited) {
            CoreUtil.logInfo("ADHelper", "lscr SDK未初始化");
            return;
        }
        if (activity == null) {
            CoreUtil.logInfo("ADHelper", "lscr activity = null");
            return;
        }
        CoreUtil.logInfo("ADHelper", "lscr start");
        AdConfig splashConfig = this.config;
        if (splashConfig == null) {
            splashConfig = new AdConfig();
        }
        ScreenAdManager screenAdManager = ScreenAdManager.SingletonHolder.INSTANCE;
        // adType is set to SCREEN before resolveKey so the key is resolved for the splash type.
        splashConfig.adType = AdConfig.AdType.SCREEN;
        splashConfig.key = DeviceInfo.resolveKey(splashConfig);
        screenAdManager.showScreenAd(activity, timeout, interval, splashConfig);
    }

    @Deprecated
    public final void showVideo(final Activity activity, final RewardVideoHelper.LegacyAction legacyAction) {
        // The legacy action runs only on success; failures are dropped by the wrapper.
        AdListenerAdapter wrappedCallback = new AdListenerAdapter(legacyAction);
        AdConfig.AdType videoAdType = AdConfig.AdType.VIDEO;
        AdConfig config = this.config;
        String adKey = config == null ? null : config.key;
        AdConfig configForVideo = buildConfig(adKey, videoAdType);
        AppConfig.isVideoEnabled(configForVideo.key);
        if ((Object) wrappedCallback instanceof RewardVideoHelper.SkipCallback) {
            ((RewardVideoHelper.SkipCallback) (Object) wrappedCallback).onSkip();
        } else {
            // With isMulti false, videoMode is left as it is and the success path never writes the
            // first-video preference.
            showVideoAd(activity, configForVideo, false, false, wrappedCallback);
        }
    }

    /**
     * Adapts a LegacyAction to RewardCallback by calling onFinish on success, with a null action
     * tolerated.
     */
    public static final class AdListenerAdapter implements RewardVideoHelper.RewardCallback {
        public final RewardVideoHelper.LegacyAction action;

        public AdListenerAdapter(RewardVideoHelper.LegacyAction legacyAction) {
            this.action = legacyAction;
        }

        @Override
        public void onSuccess() {
            RewardVideoHelper.LegacyAction action = this.action;
            if (action != null) {
                action.onFinish();
            }
        }

        /**
         * Failures reach no one, so the legacy action hears only of success.
         */
        @Override
        public void onFailure(int errorCode, Exception e) {
        }
    }

    /**
     * The instance is built when InstanceHolder is first accessed, through the no-argument
     * constructor, so its config is null.
     */
    public static final class InstanceHolder {
        public static final AdHelper instance = new AdHelper();
    }

    /**
     * Signals the end of the open-ad flow; it is passed to CoopenAdManager and wrapped by
     * RemoveViewCallback.
     */
    public interface DoneCallback {
        void onDone();
    }
}
