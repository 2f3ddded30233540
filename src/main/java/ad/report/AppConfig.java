/*
 * Keeps all of the ad library's mutable settings in static fields that other classes read and
 * write directly, with many thin aliases over a few checks. The SDK state is three bit masks.
 * addFlag sets pending, markLoaded and skipSdk set done, and setSdkInitialized sets both done and
 * initialised. refreshFlags copies the enabled bits into per platform booleans. Consent is read
 * from the default prefs store on every call, and most gates reduce to it. Server config is parsed
 * here, and the agreement texts are downloaded in the background with results delivered on the
 * main thread.
 */
package ad.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.by.telrino.adhelper.activity.AgreementActivity;
import com.by.telrino.adhelper.activity.ZySplashActivity;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.https.cb.ZYBaseCallback;
import com.telrino.appcollection.ui.activity.PerManageActivity;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import account.AccountManager;
import ad.core.AdHelper;
import callback.AdCallback;
import lorveno.util.CoreUtil;
import lorveno.util.PrefsStore;
import lorveno.util.StorageRoot;

/**
 * Process-wide state of the ad library: the SDK flags, consent, launch and server config, and the
 * app's keys and ids.
 * <p>
 * SDK bits: 1 GDT (tx), 2 CSJ, 4 CSJ video (dpv), 8 novel, 16 tk, 32 Umeng, 64 KS, 128 HW. Each
 * bit is enabled (FLAGS, from the defaults and the server), active (enabled and consent given),
 * pending (its init is asked for), done (its init has ended) and initialised (its init succeeded).
 * A mask of several bits matches when any of them does.
 */
public final class AppConfig {
    public static String APP_KEY = "";
    /**
     * Starts with only bit 32 (Umeng) enabled; other SDK bits arrive through setFlag.
     */
    public static int FLAGS = 32;
    /**
     * All three masks start at 0. Bits are only ever added, except that clearSdkInitRequired and
     * skipSdk clear pending bits.
     */
    public static int pendingFlags;
    public static int doneFlags;
    public static int initedFlags;

    public static boolean sdkInited;
    public static int videoMode;
    public static long umengInitDelay;
    public static long splashDelay;
    public static int launchState;
    public static long launchTime = -1L;
    public static long lastCheckTime;
    public static long lastTime;
    public static int smMode;
    public static int logEnabled;
    public static boolean showDialog = true;
    public static boolean restartPending;
    public static String umId;
    /**
     * Atomic, so a confirmation made on one thread is seen on others; it starts false.
     */
    public static final AtomicBoolean agreementConfirmed = new AtomicBoolean(false);
    /**
     * Retry budget handed to the first private-agreement download.
     */
    public static int agreementRetryCount = 3;
    public static String channel = "default";
    public static int secondConfirmMode;
    public static boolean uymEnabled;
    public static boolean failWithoutActivity;
    public static boolean PERMISSION_ADBLOCK = true;
    public static Boolean useDialog = false;

    /** Per platform switches of the screen (lscr) and reward-video ads, set by refreshFlags. */
    public static boolean csjEnabled, txEnabled, ksEnabled, hwEnabled;
    public static boolean csjVideoEnabled, txVideoEnabled, ksVideoEnabled, hwVideoEnabled;

    /** Developer switches, read from the store on first use (keys "deal", "device_privacy", "show_ad_error"). */
    public static Boolean dealEnabled, devicePrivacyEnabled, showAdErrorEnabled;

    public static ZySplashActivity.SplashDialogFactory splashDialogFactory;
    public static List defaultItems = new ArrayList();

    /**
     * All state is static; the instance exists only for getLauncherClass.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    /** Told when an ad may not be requested or shown. */
    public interface NoAdListener {
        void onNoAd(int code, String message);
    }

    /** Runs the action once AppConfig.dispatch lets it go on. */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /** A permission request with its explanation dialog: proceed asks, deny refuses at once. */
    public interface PermissionFlow {
        void proceed();

        void deny();
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The personal-information management page the settings open. */
    public Class getLauncherClass() {
        return PerManageActivity.class;
    }

    /** Called while AdHelper has no context: takes the application's. */
    public static void checkInit() {
        // Does nothing when AdHelper already has a context or the application has none yet, so it
        // can be called repeatedly.
        if (AdHelper.appContext == null && RequestApplication.appContext != null) {
            AdHelper.init(RequestApplication.appContext);
        }
    }

    // ---- SDK flags

    public static boolean hasFlag(int flag) {
        // With FLAGS 32 and mask 33, 32 & 33 is 32, so the result is true.
        return (FLAGS & flag) != 0;
    }

    /** The SDK is up: AdEventReporter sends to Umeng only once flag 32's init succeeded. */
    public static boolean isEnabled(int flag) {
        return isInitialized(flag);
    }

    /**
     * Same test as hasFlag. Like the other aliases below, it only forwards, so changing the
     * underlying check changes every alias with it.
     */
    public static boolean isSdkEnabled(int flag) {
        return hasFlag(flag);
    }

    public static void setFlag(int flag, boolean on) {
        // From FLAGS 32, setFlag(2, true) gives 34, and then setFlag(32, false) gives 2.
        FLAGS = on ? FLAGS | flag : FLAGS & ~flag;
    }

    public static void setEnabled(int flag, boolean on) {
        setFlag(flag, on);
    }

    public static boolean isFlagActive(int flag) {
        // Consent is read from the store on each call, so withdrawing it turns every active flag
        // off at once without touching FLAGS.
        return hasFlag(flag) && isAgreed(null);
    }

    public static boolean isSdkAllowed(int flag) {
        return isFlagActive(flag);
    }

    public static boolean isFlagPending(int flag) {
        return (pendingFlags & flag) != 0;
    }

    public static boolean isSdkInitRequired(int flag) {
        return isFlagPending(flag);
    }

    public static void addFlag(int flag) {
        pendingFlags |= flag;
    }

    public static void clearSdkInitRequired(int flag) {
        pendingFlags &= ~flag;
    }

    public static boolean shouldInitSdk(int flag) {
        // True while consent and the enabled bit hold and no init has ended; once done is set it
        // stays false for the rest of the run.
        return isFlagActive(flag) && !isInitDone(flag);
    }

    public static boolean shouldPreInitSdk(int flag) {
        return isFlagPending(flag) && !isInitDone(flag);
    }

    /** The SDK's init has ended, whether or not it succeeded. */
    public static boolean isInitDone(int flag) {
        return (doneFlags & flag) != 0;
    }

    public static boolean isInitFinished(int flag) {
        return isInitDone(flag);
    }

    /** The SDK's init succeeded. */
    public static boolean isInitialized(int flag) {
        return (initedFlags & flag) != 0;
    }

    public static boolean isInitSuccess(int flag) {
        return isInitialized(flag);
    }

    public static boolean isInitSucceeded(int flag) {
        return isInitialized(flag);
    }

    public static boolean isSdkInitialized(int flag) {
        return isInitialized(flag);
    }

    public static boolean isFlagReady(int flag) {
        return isInitialized(flag);
    }

    public static boolean isAdSourceEnabled(int flag) {
        return isInitialized(flag);
    }

    public static void setSdkInitialized(int flag) {
        // Success also sets done, so isInitDone is true for every initialised SDK, but not the
        // other way round.
        initedFlags |= flag;
        doneFlags |= flag;
    }

    public static void markInitialized(int flag) {
        setSdkInitialized(flag);
    }

    public static void markLoaded(int flag) {
        // Ends the init without success: only done is set, not initialised.
        doneFlags |= flag;
    }

    /** The SDK is not initialised this run: its init counts as ended, without success. */
    public static void skipSdk(int flag) {
        // Clearing pending as well keeps shouldPreInitSdk false for this SDK.
        doneFlags |= flag;
        pendingFlags &= ~flag;
    }

    /** Derives the per platform ad switches from the enabled flags. */
    public static void refreshFlags() {
        // Each pair follows one bit: CSJ screen and video follow bit 2, TX bit 1, KS bit 64 and HW
        // bit 128. With FLAGS 34, only the two CSJ switches turn on.
        csjEnabled = csjVideoEnabled = hasFlag(2);
        txEnabled = txVideoEnabled = hasFlag(1);
        ksEnabled = ksVideoEnabled = hasFlag(64);
        hwEnabled = hwVideoEnabled = hasFlag(128);
    }

    public static void resetConfig() {
        refreshFlags();
    }

    /** Umeng's start without consent: its pre-init only. */
    public static void initDefault() {
        UMengHelper.preInit();
    }

    /** Nothing besides the ad SDKs needs a pre-init in this build, so the wait ends at once. */
    public static void preInitOthers(int flags, AdCallback callback) {
        // The callback runs at once on the caller's thread; a null callback is allowed.
        if (callback != null) {
            callback.onCallback();
        }
    }

    public static boolean hasMx(int flag) {
        return hasFlag(flag);
    }

    public static boolean isMx2(int flag) {
        return isInitialized(flag);
    }

    public static boolean supportsMx(int flag) {
        return isFlagPending(flag);
    }

    public static boolean isBrand(String brand) {
        // brand must not be null. It matches either Build.BRAND or Build.MANUFACTURER, ignoring
        // case, so "HUAWEI" and "huawei" both pass.
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean matchesBrand(String brand) {
        return isBrand(brand);
    }

    public static boolean isHuaWei() {
        return isBrand("huawei");
    }

    public static String getChannel() {
        return channel;
    }

    public static String getUmChannel() {
        return channel;
    }

    public static boolean isChannel(String name) {
        // A null name gives false; the comparison ignores case.
        return name != null && name.equalsIgnoreCase(channel);
    }

    public static String platformName(int type) {
        switch (type) {
            case 1:
                return "csj";
            case 2:
                return "tx";
            case 3:
                return "ks";
            case 4:
                return "hw";
            default:
                return "unknown";
        }
    }

    public static String resolveName(String appKey) {
        // A null key becomes "", so callers never receive null from here.
        return appKey == null ? "" : appKey;
    }

    // ---- consent

    /** The first-run agreement was accepted in full (not basic mode). */
    public static boolean isAgreed(Object unused) {
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        // Both stored values must be false. sp_first_install_start defaults to true, so a fresh
        // install with nothing stored is not agreed, and sp_base_mode set to true (basic mode)
        // also fails.
        return !store.getBoolean("sp_first_install_start", true) && !store.getBoolean("sp_base_mode", false);
    }

    public static boolean isPolicyAgreed() {
        return isAgreed(null);
    }

    public static boolean isPolicyAccepted() {
        return isAgreed(null);
    }

    public static boolean isConsentGranted() {
        return isAgreed(null);
    }

    public static boolean isAdDataAllowed() {
        return isAgreed(null);
    }

    public static boolean isDeviceInfoAllowed() {
        // Even with consent, the device_privacy developer switch withholds device info.
        return isAgreed(null) && !isDevicePrivacyEnabled();
    }

    /** The "personalised ads" permission of the permission list. */
    public static boolean isPersonalizedAllowed() {
        // Read from the ad store and defaults to true, so personalised ads stay on until the user
        // turns them off.
        return PrefsStore.SingletonHolder.AD_INSTANCE.getBoolean("SP_AD_PERSONAL_ON", true);
    }

    // ---- ad gates

    /** Ads need the user's consent; without it the listener is told and false is returned. */
    public static boolean checkAndNotify(NoAdListener listener) {
        if (isAgreed(null)) {
            return true;
        }
        if (listener != null) {
            // -10001 is the code for missing consent; the listener is optional, and false is
            // returned either way.
            listener.onNoAd(-10001, "no consent");
        }
        return false;
    }

    public static boolean canShowAd(NoAdListener listener) {
        return checkAndNotify(listener);
    }

    public static boolean checkBeforeVideo(NoAdListener listener) {
        return checkAndNotify(listener);
    }

    /** A reward video can be played: some platform's video ads are on. */
    public static boolean isVideoEnabled(String key) {
        // Reflects the switches from the last refreshFlags run, not the live FLAGS value.
        return csjVideoEnabled || txVideoEnabled || ksVideoEnabled || hwVideoEnabled;
    }

    /** The unlock of this item goes through a reward video. */
    public static boolean shouldShowAd(String name) {
        // Also needs sdkInited, so it is false before the SDKs have started, however the flags
        // stand.
        return sdkInited && isVideoEnabled(name);
    }

    public static boolean failWithoutActivity() {
        return failWithoutActivity;
    }

    public static int getSecondConfirmMode() {
        return secondConfirmMode;
    }

    public static int getSecondOpenMode() {
        return secondConfirmMode;
    }

    // ---- developer switches

    public static boolean isDealEnabled() {
        if (dealEnabled == null) {
            dealEnabled = StorageRoot.SpStore.instance.prefs.getBoolean("deal", false);
        }
        return dealEnabled;
    }

    public static boolean isDevicePrivacyEnabled() {
        if (devicePrivacyEnabled == null) {
            devicePrivacyEnabled = StorageRoot.SpStore.instance.prefs.getBoolean("device_privacy", false);
        }
        return devicePrivacyEnabled;
    }

    /** Ad errors and closes without reward are reported to the caller instead of passing as success. */
    public static boolean isShowAdErrorEnabled() {
        if (showAdErrorEnabled == null) {
            showAdErrorEnabled = StorageRoot.SpStore.instance.prefs.getBoolean("show_ad_error", false);
        }
        return showAdErrorEnabled;
    }

    public static boolean isErrorReportEnabled() {
        return isShowAdErrorEnabled();
    }

    public static boolean isCloseReportEnabled() {
        return isShowAdErrorEnabled();
    }

    public static boolean isDebugLogEnabled() {
        return logEnabled == 1;
    }

    public static boolean isDebugOaid() {
        return isDebugLogEnabled();
    }

    public static boolean isUymEnabled() {
        return uymEnabled;
    }

    /** Taps on the manage page's title since the last long press. */
    public static int toggleTaps;

    /** The item set a ListToggleHolder switches to from defaultItems. */
    public static List toggledList = new ArrayList();

    /**
     * The hidden switch on the manage page's title: taps are counted, and a long press after at
     * least five taps opens the developer page and consumes the long press.
     */
    public static boolean toggleSwitch(boolean isClick) {
        if (isClick) {
            // A tap is only counted and never consumes the event.
            toggleTaps++;
            return false;
        }
        boolean open = toggleTaps >= 5;
        // The count resets on every long press, so after a long press with three taps, five new
        // taps are needed.
        toggleTaps = 0;
        if (open) {
            Context context = AdHelper.getAppContext();
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
            // required.
            context.startActivity(new Intent(context, ZyDeveloperActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return open;
    }

    public static List toggledItems() {
        return toggledList;
    }

    public static void trackDialog(Dialog dialog) {
    }

    // ---- keys and ids (the keys are not shipped in this build)

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getKey() {
        return "";
    }

    public static String getAssetKey() {
        return "";
    }

    public static String getSignKey() {
        return "";
    }

    /** The push secret: the manifest's meta-data UMENG_MESSAGE_SECRET, "" when it has none. */
    public static String getPushSecret() {
        try {
            Context context = AdHelper.getAppContext();
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any failure, such as a missing package or context, returns "" instead of throwing.
            return meta == null ? "" : meta.getString("UMENG_MESSAGE_SECRET", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVerifySecret() {
        return "";
    }

    public static String getPushAppId(String vendor) {
        return "";
    }

    public static String getPushAppKey(String vendor) {
        return "";
    }

    /** The app's download page on the API server, like the agreement texts. */
    public static String getDownloadUrl() {
        // Joined by plain concatenation, so baseUrl must carry its trailing slash.
        return api.ApiClient.baseUrl + "download";
    }

    /** The install's id, made once and kept. */
    public static String getId() {
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        String id = store.getString("SP_APP_ID");
        if (CoreUtil.isBlank(id)) {
            // Made on the first call only: a random UUID with its dashes removed (32 hex
            // characters) is stored and returned on every later call.
            id = UUID.randomUUID().toString().replace("-", "");
            store.putString("SP_APP_ID", id);
        }
        return id;
    }

    public static String getUid() {
        // Empty when logged out; otherwise the non-blank uid that isLoggedIn has just checked.
        return AccountManager.isLoggedIn() ? AccountManager.Holder.INSTANCE.getUser().getUid() : "";
    }

    public static String getAccessToken() {
        return DtokenManager.getDtoken();
    }

    public static void saveOaid(String value) {
    }

    public static void clearOaidPending() {
    }

    /** Asks Umeng for its id; UmIdCallback retries until the id is complete. */
    public static void fetchUmId(int retryCount, AdCallback callback) {
        // The current id is read at once on the caller's thread and handed to UmIdCallback as its
        // first value; any retries happen from there.
        new UmIdCallback(retryCount, callback).onReceiveValue(UMConfigure.getUMIDString(AdHelper.getAppContext()));
    }

    // ---- launch and pages

    public static void setRestartPending(boolean pending) {
        restartPending = pending;
    }

    public static void dispatch(Object unused, ConfirmCallback callback) {
        // The callback runs immediately on the caller's thread.
        callback.onConfirm();
    }

    /** Opens a styled page: the config goes along as the extra "bean". */
    public static void launch(Context context, Intent intent, ManagePageConfig config) {
        intent.putExtra("bean", config);
        // A context that is not an Activity has no task to start into, so the page gets a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the agreement page: 0 and 3 the user agreement, 1 and 4 the privacy policy (extra
     * "type").
     */
    public static void openAgreement(Context context, int type, Object extra) {
        Intent intent = new Intent(context, AgreementActivity.class).putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openProtocolPage(Context context, int type, Object extra) {
        openAgreement(context, type, extra);
    }

    /**
     * Asks for permissions behind the explanation dialog (PermissionRequest, in an Activity): the
     * dialog's message shows in the interceptor's popup while the system asks, and deniedMessage
     * replaces it once a permission was denied. Returns the flow, already started.
     */
    public static PermissionFlow requestPermissions(Activity activity, DialogConfig dialogConfig, String deniedMessage,
                                                    callbacks.PermissionResultCallback callback, String... permissions) {
        lorveno.util.PermissionUtils request = new lorveno.util.PermissionUtils(activity);
        request.permissions = lorveno.util.PermissionUtils.asList(permissions);
        PermissionFlow flow = new lorveno.util.PermissionRequest(request, callback, deniedMessage, dialogConfig);
        // proceed runs before the return, so the dialog and the system request are already under
        // way when the caller receives the flow.
        flow.proceed();
        return flow;
    }

    // ---- server config and agreement texts

    /**
     * The platform slot ids of the dynamic config, by platform type (1 CSJ, 2 TX, 3 KS, 4 HW):
     * each maps an app slot key (e.g. "_$COOPEN", "public_main_lscr") to the platform's slot id.
     */
    public static final HashMap<Integer, Map> platformSlots = new HashMap<>();
    /** The dynamic config was applied this run (from the server, or the copy saved last time). */
    public static boolean dynamicConfigLoaded;

    /** The dynamic config: its "csj", "tx", "ks" and "hw" tables go to their platforms. */
    public static void applyConfig(Map config) {
        // These four steps run synchronously, in this fixed order, all on the same config map.
        new AdConfigTask(0, config).run();
        new ConfigLoadTask(1, config).run();
        new AdConfigTask(1, config).run();
        new ConfigLoadTask(2, config).run();
    }

    /** One platform's slot table; a config without one takes the platform's slots away. */
    public static void reportPlatform(int platform, Map config) {
        if (config == null) {
            platformSlots.remove(platform);
        } else {
            // A later table for the same platform replaces the earlier one; the map is stored as
            // given.
            platformSlots.put(platform, config);
        }
    }

    /** The server's ad slot table (field i of the config), JSON text. */
    public static void applyDynamicConfig(String config) {
        // Set before parsing, so even bad JSON counts as loaded and loadDynamicConfig will not
        // fall back to the saved copy afterwards.
        dynamicConfigLoaded = true;
        try {
            // A JSON null parses to null and is skipped; malformed text throws a RuntimeException,
            // which is caught below.
            Map map = CoopenHelper.getGson().fromJson(config, Map.class);
            if (map != null) {
                new ConfigLoadTask(0, map).run();
            }
        } catch (RuntimeException e) {
            CoreUtil.logError("ADControl", "bad dynamic ads " + e);
        }
    }

    /** Before the server's answer, the slot table saved last time (SP_DYNAMIC_ADS) is used. */
    public static void loadDynamicConfig() {
        if (!dynamicConfigLoaded) {
            String saved = PrefsStore.SingletonHolder.DEFAULT_INSTANCE.getString("SP_DYNAMIC_ADS");
            // Set before applying, so the saved copy is tried at most once per run, even when
            // nothing was saved.
            dynamicConfigLoaded = true;
            if (CoreUtil.isNotBlank(saved)) {
                applyDynamicConfig(saved);
            }
        }
    }

    /**
     * With no agreement text stored yet, the private text is fetched from the API server, then
     * (PrivateAgreementCallback goes on) the user text from SP_AGRT_NEW_USER_URL.
     */
    public static void downloadAgreements() {
        StorageRoot store = StorageRoot.SpStore.instance;
        // Runs only when neither the current nor the new user text is stored; any stored text
        // skips both downloads.
        if (CoreUtil.isBlank(store.getString("SP_AGRT_CURRENT_USER")) && CoreUtil.isBlank(store.getString("SP_AGRT_NEW_USER"))) {
            store.putString("SP_AGRT_NEW_USER_URL", api.ApiClient.baseUrl + "agreement/user");
            downloadPrivateAgreement(agreementRetryCount, api.ApiClient.baseUrl + "agreement/private");
        }
    }

    public static void downloadPrivateAgreement(int retryCount, String url) {
        // retryCount and url travel with the callback, which decides what happens after a failure.
        download(url, new PrivateAgreementCallback(retryCount, url));
    }

    public static void downloadUserAgreement(int retryCount, String url) {
        download(url, new UserAgreementCallback(retryCount, url));
    }

    /** An HTTP GET of a text in the background; the result goes to the callback on the main thread. */
    private static void download(final String url, final ZYBaseCallback callback) {
        // The network work stays off the main thread; only the callback is posted back to it.
        CoreUtil.ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Allows 10 s to connect and 15 s for each read; a timeout throws and ends in
                    // onError.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(15000);
                    int code = connection.getResponseCode();
                    // Any status other than 200 becomes an IOException, so it takes the same
                    // onError path as a network failure.
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // Decoded as UTF-8 whatever charset the response declares.
                    final String text = out.toString("UTF-8");
                    CoreUtil.ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(text);
                        }
                    });
                } catch (final Exception e) {
                    CoreUtil.ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every failure reports code -1 together with the exception itself.
                            callback.onError(-1, e);
                        }
                    });
                }
            }
        });
    }
}
