/*
 * Static entry point for the Umeng SDKs: analytics and push set-up, vendor push channels, and
 * one-tap phone-number login. init runs the whole start-up only when flag 32 allows it, calls
 * preInit once if needed and then starts Zmd through ZmdHelper. The login path runs initVerify,
 * queues the caller's callback and asks for a token; UmVerifyTokenListener answers the oldest
 * queued callback. Push listeners are kept in a shared set and notified by the push callbacks over
 * a copy of it.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.by.telrino.adhelper.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.message.entity.UMessage;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.syraria.sdk.UYMManager;
import com.telrino.appcollection.ui.activity.PushCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import ad.core.AdHelper;
import ad.report.AppConfig;
import app.analytics.AnalyticsHub;
import lorveno.util.CoreUtil;

public final class UMengHelper {
    /**
     * FIFO of login callbacks; startLogin appends one per request and UmVerifyTokenListener polls
     * the oldest on each token result, so callbacks are answered in request order.
     */
    public static ArrayDeque<LoginActivity.LoginCallback> tokenCallbackQueue = new ArrayDeque<>();
    /**
     * Set to 2 when the verify helper is created and to -2 by UmVerifyTokenListener when a token
     * fails with no login waiting.
     */
    public static AtomicInteger requestCount = new AtomicInteger(0);
    /**
     * Push listeners notified on registration results and pushed messages; the set keeps each
     * listener once.
     */
    public static HashSet<PushCallback> listenerSet = new HashSet<>();
    /**
     * A pushed message as the push listeners get it.
     */
    public static final class Holder {
        public final UMessage message;

        public Holder(UMessage message) {
            this.message = message;
        }
    }
    /**
     * True once preInit has run, so init does not call preInit a second time.
     */
    public static boolean init = false;
    /**
     * Push device token: PushRegisterCallback sets it on registration success, and init sets it to
     * "" when push is not available.
     */
    public static String deviceToken = null;
    /** The OAID kept while no listener wants it. */
    public static String token;
    /** The Umeng app key of this build. */
    public static String appKey = AppConfig.getAppKey();
    /** Text of the last one-tap login attempt, shown on the login page. */
    public static String authLog;
    public static String deviceToken_;
    /**
     * When true, requestLoginToken closes any open login page before asking for a new token.
     */
    public static boolean enabled = true;
    /**
     * Created lazily by initVerify; quitLoginPage and setAuthUIConfig do nothing while it is still
     * null.
     */
    public static UMVerifyHelper verifyHelper;

    /**
     * Runs at the end of initVerify, after the helper has been created, and does nothing when the
     * verify SDK class is missing.
     */
    public static void checkEnvAvailable() {
        if (isVerifySdkPresent()) {
            verifyHelper.checkEnvAvailable(2);
        }
    }

    /**
     * Does nothing when the verify SDK is absent or initVerify has not yet created the helper.
     */
    public static void quitLoginPage() {
        if (isVerifySdkPresent()) {
            UMVerifyHelper helper = verifyHelper;
            if (helper != null) {
                helper.quitLoginPage();
            }
        }
    }

    /**
     * With enabled set, any exception from closing the old page is swallowed so the token request
     * still goes out; the result arrives in UmVerifyTokenListener with a 10000 timeout argument.
     */
    public static void requestLoginToken(Context context) {
        if (enabled) {
            try {
                quitLoginPage();
            } catch (Exception ignored) {
            }
        }
        verifyHelper.getLoginToken(context, 10000);
    }

    /**
     * Nothing is set up unless SDK flag 32 is allowed or marked as required, but UMengPostInit.run
     * at the end runs in either case.
     */
    public static void init(OnGetOaidListener listener) {
        if (AppConfig.isSdkAllowed(32) || AppConfig.isSdkInitRequired(32)) {
            CoreUtil.logInfo("UMengHelper", "UMI");
            UMConfigure.setLogEnabled(AppConfig.isDebugLogEnabled());
            if (!init) {
                preInit();
            }
            AnalyticsHub.Holder.instance.track(5);
            UYMManager.enableYm6(AdHelper.getAppContext(), AppConfig.isUymEnabled());
            UYMManager.enableYm1(AdHelper.getAppContext(), AppConfig.isUymEnabled());
            UYMManager.enableYm2(AdHelper.getAppContext(), AppConfig.isUymEnabled());
            UYMManager.enableYm3(AdHelper.getAppContext(), AppConfig.isUymEnabled());
            UYMManager.enableYm4(AdHelper.getAppContext(), AppConfig.isUymEnabled());
            UYMManager.enableYm5(AdHelper.getAppContext(), AppConfig.isUymEnabled());
            // Push needs both a non-empty push secret and the PushAgent class in the build; if
            // either is missing, Umeng is started without push.
            boolean hasPushSecret = CoreUtil.isNotEmpty(AppConfig.getPushSecret());
            boolean pushAvailable;
            if (hasPushSecret) {
                try {
                    Class.forName("com.umeng.message.PushAgent");
                    pushAvailable = true;
                } catch (ClassNotFoundException e) {
                    pushAvailable = false;
                }
            } else {
                pushAvailable = false;
            }
            if (pushAvailable) {
                UMConfigure.init(AdHelper.getAppContext(), AppConfig.getAppKey(), AppConfig.getUmChannel(), 1, AppConfig.getPushSecret());
                UmengPushHelper.initPush(AdHelper.getAppContext(), new OaidListenerHolder(listener));
                // each vendor channel is registered only when its credentials are set and its SDK is bundled
                boolean xiaomiAvailable;
                if (CoreUtil.allNotEmpty(AppConfig.getPushAppId("xiaomi"), AppConfig.getPushAppKey("xiaomi"))) {
                    try {
                        Class.forName("org.android.agoo.xiaomi.MiPushRegistar");
                        xiaomiAvailable = true;
                    } catch (ClassNotFoundException e) {
                        xiaomiAvailable = false;
                    }
                } else {
                    xiaomiAvailable = false;
                }
                if (xiaomiAvailable) {
                    MiPushRegistar.register(AdHelper.getAppContext(), AppConfig.getPushAppId("xiaomi"), AppConfig.getPushAppKey("xiaomi"), false);
                }
                boolean huaweiAvailable;
                // Huawei is checked on the app id only, unlike the other vendors, which need both
                // id and key.
                if (CoreUtil.allNotEmpty(AppConfig.getPushAppId("huawei"))) {
                    try {
                        Class.forName("org.android.agoo.huawei.HuaWeiRegister");
                        huaweiAvailable = true;
                    } catch (ClassNotFoundException e) {
                        huaweiAvailable = false;
                    }
                } else {
                    huaweiAvailable = false;
                }
                if (huaweiAvailable) {
                    HuaWeiRegister.register(AdHelper.getAppContext());
                }
                boolean meizuAvailable;
                if (CoreUtil.allNotEmpty(AppConfig.getPushAppId("meizu"), AppConfig.getPushAppKey("meizu"))) {
                    try {
                        Class.forName("org.android.agoo.mezu.MeizuRegister");
                        meizuAvailable = true;
                    } catch (ClassNotFoundException e) {
                        meizuAvailable = false;
                    }
                } else {
                    meizuAvailable = false;
                }
                if (meizuAvailable) {
                    MeizuRegister.register(AdHelper.getAppContext(), AppConfig.getPushAppId("meizu"), AppConfig.getPushAppKey("meizu"));
                }
                boolean oppoAvailable;
                if (CoreUtil.allNotEmpty(AppConfig.getPushAppId("oppo"), AppConfig.getPushAppKey("oppo"))) {
                    try {
                        Class.forName("org.android.agoo.oppo.OppoRegister");
                        oppoAvailable = true;
                    } catch (ClassNotFoundException e) {
                        oppoAvailable = false;
                    }
                } else {
                    oppoAvailable = false;
                }
                if (oppoAvailable) {
                    OppoRegister.register(AdHelper.getAppContext(), AppConfig.getPushAppKey("oppo"), AppConfig.getPushAppId("oppo"));
                }
                boolean vivoAvailable;
                if (CoreUtil.allNotEmpty(AppConfig.getPushAppId("vivo"), AppConfig.getPushAppKey("vivo"))) {
                    try {
                        Class.forName("org.android.agoo.vivo.VivoRegister");
                        vivoAvailable = true;
                    } catch (ClassNotFoundException e) {
                        vivoAvailable = false;
                    }
                } else {
                    vivoAvailable = false;
                }
                if (vivoAvailable) {
                    VivoRegister.register(AdHelper.getAppContext());
                }
                boolean honorAvailable = false;
                if (CoreUtil.allNotEmpty(AppConfig.getPushAppId("honor"), AppConfig.getPushAppKey("honor"))) {
                    try {
                        Class.forName("org.android.agoo.honor.HonorRegister");
                        honorAvailable = true;
                    } catch (ClassNotFoundException ignored) {
                    }
                }
                if (honorAvailable) {
                    HonorRegister.register(AdHelper.getAppContext());
                }
            } else {
                // Without push there will be no registration callback, so the device token is set
                // to "" here instead of staying null.
                UMConfigure.init(AdHelper.getAppContext(), 1, null);
                deviceToken = "";
            }
            // Runs on both branches, after Umeng has been started with or without push.
            UMConfigure.setProcessEvent(true);
            UMConfigure.setEncryptEnabled(true);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // Marks flag 32 as initialised and clears its required mark, so the required part of
            // the gate no longer applies to later calls.
            AppConfig.setSdkInitialized(32);
            AppConfig.clearSdkInitRequired(32);
            CoreUtil.logInfo("UMengHelper", "UMIE");
            // Zmd starts last; its completion posts the OAID holder to the main thread through
            // NnsInitListener.
            ZmdHelper.init(new OaidListenerHolder(listener));
        }
        UMengPostInit.run();
    }

    /**
     * init(null) runs on every call, so each startLogin or accelerateLoginPage repeats the whole
     * init path before the helper check.
     */
    public static void initVerify() {
        init(null);
        if (isVerifySdkPresent() && verifyHelper == null) {
            // Double-checked under the class lock so concurrent first callers create a single
            // helper; creation also resets deviceToken_ and sets requestCount to 2.
            synchronized (UMengHelper.class) {
                if (verifyHelper == null) {
                    verifyHelper = UMVerifyHelper.getInstance(AdHelper.getAppContext(), new UmVerifyTokenListener());
                    deviceToken_ = null;
                    requestCount.set(2);
                    verifyHelper.setAuthSDKInfo(AppConfig.getVerifySecret());
                    verifyHelper.setLoggerEnable(AppConfig.isDebugLogEnabled());
                }
            }
        }
        checkEnvAvailable();
    }

    /**
     * Looks the class up by reflection on each call, so a build without the verify SDK turns the
     * login methods into no-ops.
     */
    public static boolean isVerifySdkPresent() {
        try {
            Class.forName("com.umeng.umverify.UMVerifyHelper");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * When the verify SDK is missing, nothing happens and the callback is never called.
     */
    public static void startLogin(Activity activity, LoginActivity.LoginCallback callback) {
        if (isVerifySdkPresent()) {
            initVerify();
            if (activity == null) {
                // The exception is thrown after initVerify has already run, so the SDK is set up
                // even for a rejected call.
                throw new IllegalArgumentException("UMengHelper activity or callback is null.");
            }
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleObserver() {
                });
            }
            // ArrayDeque rejects null, so a null callback throws NullPointerException here, before
            // any token is requested.
            tokenCallbackQueue.add(callback);
            requestLoginToken(activity);
        }
    }

    /**
     * Uses the same flag-32 gate as init; the logged key is appended only when debug logging is
     * on.
     */
    public static void preInit() {
        if (AppConfig.isSdkAllowed(32) || AppConfig.isSdkInitRequired(32)) {
            CoreUtil.logInfo("UMengHelper", "UMPI");
            UMConfigure.setLogEnabled(AppConfig.isDebugLogEnabled());
            UMConfigure.preInit(AdHelper.getAppContext().getApplicationContext(), AppConfig.getAppKey(), AppConfig.getChannel());
            CoreUtil.logError("UMengHelper", "UMPE" + (AppConfig.isDebugLogEnabled() ? AppConfig.getAppKey() : ""));
            init = true;
        }
    }

    /**
     * Preloads the login page with a 10000 argument and an empty result listener, after making
     * sure the helper exists.
     */
    public static void accelerateLoginPage() {
        if (isVerifySdkPresent()) {
            initVerify();
            verifyHelper.accelerateLoginPage(10000, new UMPreLoginResultListener() {
            });
        }
    }

    public static void addListener(PushCallback callback) {
        // The set ignores duplicates by itself, so a listener is kept once however often it is
        // added.
        if (!listenerSet.contains(callback)) {
            listenerSet.add(callback);
        }
    }

    /**
     * Hands a pushed message (delivered or its notification tapped) to every push listener.
     */
    public static void onPushMessage(UMessage message) {
        // The loop runs over a copy, so a listener that adds listeners during the call cannot
        // break the iteration; each listener gets its own Holder.
        for (PushCallback callback : new ArrayList<>(listenerSet)) {
            callback.onPushMessage(new Holder(message));
        }
    }

    /**
     * Only takes effect after initVerify has created the helper; earlier calls are dropped without
     * error.
     */
    public static void setAuthUIConfig(UMAuthUIConfig config) {
        if (isVerifySdkPresent()) {
            UMVerifyHelper helper = verifyHelper;
            if (helper != null) {
                helper.setAuthUIConfig(config);
            }
        }
    }
}
