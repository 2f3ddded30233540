/*
 * Drives the splash ad shown at app open through a chain of AdConfig objects. For each config, a
 * polling timer waits for that platform's SDK, the splash then loads into a container, and any
 * failure or rejection moves on to config.next(). The instance keeps the current activity,
 * container, config and done callback between these steps. finish clears them and runs the
 * callback once, and the static finished flag tells other code that the flow is over. Poll ticks
 * are delivered on the main thread, where views are added directly.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ad.core.AdConfig;
import ad.core.AdHelper;
import ad.core.RemoveViewCallback;
import ad.report.AdEventReporter;
import adcheck.AdCheck;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import lorveno.util.CoreUtil;

/**
 * The open ("coopen") splash ad: walks the config chain, waits for the platform's SDK init, shows
 * its splash in the container, and moves to the next config when one fails. When the chain ends
 * or a splash closes, the done callback runs once.
 */
public final class CoopenAdManager {

    static final String TAG = "AD_CoopenHelper";
    /** The SDK init is polled every POLL_MS, POLL_COUNT times (3 s), then the timeout task runs. */
    static final long POLL_MS = 100L;
    static final long POLL_COUNT = 30L;
    /**
     * This is the time limit handed to the CSJ and GDT splash loads, and the delay before the HW
     * timeout task runs.
     */
    static final int SPLASH_TIMEOUT_MS = 3500;

    /** True once the open ad flow has ended. */
    public static final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * showOpenAd replaces it with a wrapper around the caller's callback; finish clears it, so it
     * runs at most once per flow.
     */
    public AdHelper.DoneCallback doneCallback;
    /**
     * Set by showOpenAdInLayout and nulled by finish; each init task gets its own copy of the
     * activity and container when it is built.
     */
    public Activity activity;
    public ViewGroup container;
    /** The config being tried. */
    public AdConfig config;
    /** The Huawei splash on screen, released when it times out. */
    public Object hwSplashAd;
    /** The running SDK init wait. */
    public final AtomicReference<Disposable> timer = new AtomicReference<>();

    /** Ready for a new open ad. */
    public void reset() {
        // doneCallback and activity are not cleared here, so a callback left over from an
        // unfinished flow can still serve as the fallback in showOpenAd.
        finished.set(false);
        stopTimer();
        config = null;
        container = null;
        hwSplashAd = null;
    }

    void stopTimer() {
        // getAndSet hands the disposable to only one caller, so two paths stopping the timer
        // together dispose it once.
        Disposable d = timer.getAndSet(null);
        if (d != null) {
            d.dispose();
        }
    }

    /** Shows the open ad over the whole activity; the frame goes away when the flow ends. */
    public void showOpenAd(Activity activity, AdHelper.DoneCallback callback, AdConfig config) {
        FrameLayout layout = new FrameLayout(activity);
        // An opaque white frame is added over the whole content view, so the screen underneath
        // stays covered while the splash loads.
        layout.setBackgroundColor(0xffffffff);
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // When callback is null, the previous doneCallback is wrapped instead, so a callback set
        // earlier still runs at the end.
        doneCallback = new RemoveViewCallback(activity, layout, callback != null ? callback : doneCallback);
        showOpenAdInLayout(activity, layout, config);
    }

    public void showOpenAdInLayout(Activity activity, ViewGroup container, AdConfig config) {
        this.activity = activity;
        this.container = container;
        showConfig(config);
    }

    /**
     * Waits for the SDK of the config's platform (1 CSJ, 2 TX, 3 KS, 4 HW), then shows it; a
     * config without a platform slot is skipped.
     */
    void showConfig(AdConfig cfg) {
        // The config is stored before any check so skipAd can step on from it; a null config ends
        // the flow with success false.
        config = cfg;
        if (cfg == null) {
            finish(doneCallback, false);
            return;
        }
        CoreUtil.debug(TAG, "open " + cfg.getName() + " type " + cfg.getType());
        // An unavailable config is skipped the same way as a failed one.
        if (!cfg.isAvailable()) {
            skipAd();
            return;
        }
        switch (cfg.getType()) {
            case 1:
                // Each platform supplies its own tick consumer, error consumer and timeout action;
                // the tick consumers also get the timer reference so they can end the wait.
                waitInit(new JrttInitSubscriber(this, timer, activity, container, cfg),
                        new CoopenErrorConsumer(this, 0), new JrttInitTask(activity, container, cfg, this));
                break;
            case 2:
                waitInit(new TxInitConsumer(this, timer, activity, container, cfg),
                        new CoopenErrorConsumer(this, 1), new TxInitTimeoutTask(activity, container, cfg, this));
                break;
            case 3:
                waitInit(new KsInitConsumer(this, timer, activity, container, cfg),
                        new CoopenFlowableErrorConsumer(this, 0), new KsInitTimeoutTask(activity, container, cfg, this));
                break;
            case 4:
                waitInit(new HwInitSubscriber(this, timer, activity, container, cfg),
                        new CoopenFlowableErrorConsumer(this, 1), new CoopenHwInitTask(activity, container, cfg, this));
                break;
            // An unknown type is treated like an unavailable config.
            default:
                skipAd();
                break;
        }
    }

    /** Ticks on the main thread; the tick consumer stops the wait once the init has ended. */
    void waitInit(Consumer onTick, Consumer<Throwable> onError, Action onTimeout) {
        // Any earlier wait is disposed first, so only one poll runs at a time.
        stopTimer();
        // If a tick consumer disposes the subscription once the SDK is ready, onTimeout never
        // runs; otherwise the stream completes after the last tick and calls it.
        timer.set(Flowable.interval(POLL_MS, TimeUnit.MILLISECONDS).take(POLL_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick, onError, onTimeout));
    }

    /** Gives up the current config: the next one is tried, or the flow ends without an ad. */
    public void skipAd() {
        stopTimer();
        AdConfig cfg = config;
        // For a chain A then B, A failing gives showConfig(B), and B failing ends the flow with
        // success false.
        if (cfg != null && cfg.hasNext()) {
            showConfig(cfg.next());
        } else {
            finish(doneCallback, false);
        }
    }

    /** A splash failed to load or was refused by the ad check. */
    public void onAdRejected(Activity activity, ViewGroup container, AdConfig cfg, int code, String message) {
        // cfg must be non-null, since its name is read first.
        CoreUtil.logError(TAG, cfg.getName() + " open error " + code + " " + message);
        AdStatHelper.getInstance().reportLoadError(cfg, code, message);
        AdCheck.record(cfg, code, message);
        // The failing config is made current again, so skipAd steps on from the one that failed
        // and not from any config stored since.
        config = cfg;
        skipAd();
    }

    public void showJrttSplash(Activity activity, ViewGroup container, AdConfig cfg) {
        new JrttLoader(cfg, activity, container, this).load();
    }

    /** The GDT splash in the container; its dismissal ends the flow, no ad tries the next config. */
    public void showTxInfoAd(final Activity activity, final ViewGroup container, final AdConfig cfg) {
        // When AdCheck.check returns false, nothing is requested; the reject listener built for
        // this manager receives the refusal.
        if (!AdCheck.check(cfg, new CoopenRejectListener(activity, container, cfg, this))) {
            return;
        }
        AdEventReporter.reportEvent(activity, "tx_open_req");
        AdStatHelper.getInstance().reportRequest(cfg, 1);
        new SplashAD(activity, cfg.getAdId(), new SplashADListener() {
            // Each listener keeps its own show time, so a click can report how long the splash was
            // up; it stays 0 until onADPresent, and reportClick treats 0 as unknown.
            long shownAt;

            @Override
            public void onADDismissed() {
                // Ends the flow with success true through the current doneCallback.
                finish(true);
            }

            @Override
            public void onNoAD(AdError error) {
                onAdRejected(activity, container, cfg, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                shownAt = System.currentTimeMillis();
                AdEventReporter.reportEvent(activity, "tx_open_show");
                AdStatHelper.getInstance().reportShow(cfg);
            }

            @Override
            public void onADClicked() {
                AdEventReporter.reportEvent(activity, "tx_open_click");
                AdStatHelper.getInstance().reportClick(cfg, shownAt, null);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                AdStatHelper.getInstance().reportLoad(cfg, 1);
            }
        }, SPLASH_TIMEOUT_MS).fetchAndShowIn(container);
    }

    /** The KS splash view in the container; the end of its show ends the flow. */
    public void showKsInfoAd(final Activity activity, final ViewGroup container, final AdConfig cfg) {
        if (!AdCheck.check(cfg, new CoopenRejectListener(activity, container, cfg, this))) {
            return;
        }
        AdEventReporter.reportEvent(activity, "ks_open_req");
        AdStatHelper.getInstance().reportRequest(cfg, 1);
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(cfg.getAdId()).build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                onAdRejected(activity, container, cfg, code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                AdStatHelper.getInstance().reportLoad(cfg, 1);
                // The container is emptied first, so only this splash view fills it.
                container.removeAllViews();
                container.addView(ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdEventReporter.reportEvent(activity, "ks_open_click");
                        // KS clicks pass 0, so the log shows "-1ms" for them.
                        AdStatHelper.getInstance().reportClick(cfg, 0L, null);
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        // A show error after a successful load also moves on to the next config.
                        onAdRejected(activity, container, cfg, code, extra);
                    }

                    @Override
                    public void onAdShowEnd() {
                        finish(true);
                    }

                    @Override
                    public void onAdShowStart() {
                        AdEventReporter.reportEvent(activity, "ks_open_show");
                        AdStatHelper.getInstance().reportShow(cfg);
                    }

                    @Override
                    public void onSkippedAd() {
                        // A skip is logged and then ends the flow as a success, like a normal end.
                        AdStatHelper.getInstance().reportSkip(cfg);
                        finish(true);
                    }
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * The HW splash view in the container. Its outcome (loaded and dismissed, failed, or the
     * timeout of AdHelperRunnable type 0) acts once, through the shared state.
     */
    public void showHwSplash(final Activity activity, final ViewGroup container, final AdConfig cfg) {
        if (!AdCheck.check(cfg, new CoopenRejectListener(activity, container, cfg, this))) {
            return;
        }
        // State values: 0 waiting, 1 failed, 2 loaded, 3 dismissed; a one-element array lets the
        // listeners and the timeout runnable share the same value.
        final int[] state = new int[1];
        SplashView view = new SplashView(activity);
        hwSplashAd = view;
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                AdEventReporter.reportEvent(activity, "hw_open_show");
                AdStatHelper.getInstance().reportShow(cfg);
            }

            @Override
            public void onAdClick() {
                AdEventReporter.reportEvent(activity, "hw_open_click");
                AdStatHelper.getInstance().reportClick(cfg, 0L, null);
            }
        });
        AdEventReporter.reportEvent(activity, "hw_open_req");
        AdStatHelper.getInstance().reportRequest(cfg, 1);
        // The timeout task is scheduled before the load starts, so it is pending whatever the load
        // does.
        CoreUtil.ThreadUtil.runOnMainThreadDelayed(new AdHelperRunnable(this, state, activity, container, cfg, 0), SPLASH_TIMEOUT_MS);
        view.load(cfg.getAdId(), 1, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                // Only the first of load or failure counts, and only while the state is 0; a late
                // load after a failure leaves the state at 1.
                if (state[0] == 0) {
                    state[0] = 2;
                    AdStatHelper.getInstance().reportLoad(cfg, 1);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (state[0] == 0) {
                    state[0] = 1;
                    onAdRejected(activity, container, cfg, errorCode, "hw onAdFailedToLoad");
                }
            }

            @Override
            public void onAdDismissed() {
                // A dismissal ends the flow only after a recorded load; a dismissal in any other
                // state is ignored, and a second one finds the state at 3.
                if (state[0] == 2) {
                    state[0] = 3;
                    finish(true);
                }
            }
        });
    }

    /** Ends the flow with the current done callback. */
    public void finish(boolean success) {
        finish(doneCallback, success);
    }

    /** Ends the flow once: the callback runs, and a later finish finds no callback. */
    public void finish(AdHelper.DoneCallback callback, boolean success) {
        // finished is set and the timer stopped before the callback runs, so code triggered by the
        // callback already sees the flow as over.
        finished.set(true);
        stopTimer();
        CoreUtil.logInfo(TAG, "open finish " + success);
        // Only the stored callback is cleared. finish(true) after finish(false) finds doneCallback
        // null and runs nothing, while passing some other callback leaves doneCallback in place.
        if (callback == doneCallback) {
            doneCallback = null;
        }
        // Dropping the activity and container keeps the singleton from holding on to the screen
        // after the flow.
        activity = null;
        container = null;
        if (callback != null) {
            callback.onDone();
        }
    }

    public static final class SingletonHolder {
        public static final CoopenAdManager INSTANCE = new CoopenAdManager();
    }

    /** Loads one CSJ splash for the config on the activity into the container. */
    public static final class JrttLoader {
        public final AdConfig config;
        public final Activity activity;
        public final ViewGroup container;
        public final CoopenAdManager manager;

        public JrttLoader(AdConfig config, Activity activity, ViewGroup container, CoopenAdManager manager) {
            this.config = config;
            this.activity = activity;
            this.container = container;
            this.manager = manager;
        }

        public void load() {
            if (!AdCheck.check(config, new SplashRejectHandler(manager, activity, container, config, 0))) {
                return;
            }
            // LOAD is the load type of this request, and the code id is the config's ad id.
            AdSlot slot = new AdSlot.Builder().setCodeId(config.getAdId()).setAdLoadType(TTAdLoadType.LOAD).build();
            AdEventReporter.reportEvent(activity, "csj_open_req");
            AdStatHelper.getInstance().reportRequest(config, 1);
            // A load success only logs; the splash appears after render success.
            TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new SplashLoadListener(this), SPLASH_TIMEOUT_MS);
        }

        /** Shows the splash once rendered; a failure goes to onAdRejected. */
        public static final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
            public final JrttLoader loader;

            public SplashLoadListener(JrttLoader loader) {
                this.loader = loader;
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // A failure of either load or render goes to onAdRejected, so both move the chain
                // to the next config.
                AdStatHelper.getInstance().reportLoad(loader.config, 1);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                loader.manager.onAdRejected(loader.activity, loader.container, loader.config, error.getCode(), error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                ad.setSplashAdListener(new CsjSplashListener(this));
                ad.setDownloadListener(new JrttAppDownloadListener());
                // The CSJ view is shown in the same container the chain uses, the one the other
                // platforms' views fill.
                ad.showSplashView(loader.container);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                loader.manager.onAdRejected(loader.activity, loader.container, loader.config, error.getCode(), error.getMsg());
            }
        }
    }
}
