/*
 * Serves as the Application that starts, delays and clears a set of feature modules, each picked
 * by the tid of a visible tab from UIHelper. onCreate fills ScreenInfo and the AppHelper lifecycle
 * fields, stores the static instance, registers with EventBus and then runs initModules; delayInit
 * hands second-stage setup to delayInitAll. clearCaches wipes each module and posts OnDataClean
 * last, and EventBus delivers that event to onDataClean on the main thread, which clears a few
 * modules again and re-initialises some of them. Every per-tab method walks getVisibleTabs and
 * ignores tids it has no case for.
 */
package com.telrino.appcollection.app;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.test.espresso.core.internal.deps.guava.util.concurrent.ThreadFactoryBuilder;

import screen.ScreenInfo;

import com.blankj.utilcode.util.CrashUtils;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.CrashReportHandler;
import com.by.telrino.adhelper.helper.UIHelper;
import com.by.telrino.adhelper.https.entity.Tabs;
import com.colorszy.garden.ColourImageViewInit;
import com.example.nfcentranceguard.application.NfcInit;
import com.example.vipnfc.VipNfcInit;
import com.moon.cxweathers.init.VipCxRemoteInit;
import com.moon.weathers.VipRemoteInit;
import com.tmgp.sjx.SketchInit;
import com.telrino.app.easyrecorder.app.EasyRecorderInit;
import com.telrino.appcollection.entity.OnDataClean;
import com.telrino.appcollection.ui.activity.MainActivity;
import com.telrino.beautycamera.app.BeautyCameraInit;
import com.telrino.cooking.app.DailyCookingInit;
import com.telrino.filemanager.app.FileManagerInit;
import com.telrino.remote.app.RemoteInit;
import com.telrino.temporalplanning.application.TemporalPlanningInit;
import com.zy.app.audioprocess.AudioInit;
import com.zy.app.expresstracking.init.VipExpInit;
import com.zy.app.listen2books.VipListenbooksInit;
import com.zy.app.magicpuzzle.MagicPuzzleInit;
import com.zy.app.mobilewifimanager.WifiInit;
import com.zy.app.mobilewifimanager.database.DbManage;
import com.zy.app.phoneclean.init.PhoneCleanInit;
import com.zy.app.phoneclone.PhoneCloneInit;
import com.zy.app.scanning.ScanningInit;
import com.zy.app.video.application.VideoInit;
import com.zy.app.vipscanning.VipScanningInit;
import com.zy.app.vipsetting.VipSettingInit;
import com.zy.app.weather.app.WeatherInit;
import com.zy.app.weatherforecast.init.WeatherForecastInit;

import config.ConfigManager;

import core.CoreInit;

import defaults.DefaultTracker;

import guide.GuideShownEvent;

import hooks.AppHooks;

import lifecycle.ActivityTracker;
import lifecycle.AppHelper;
import lifecycle.ForegroundWatcher;

import tracker.Tracker;

import wallpaper.ConfigChangedEvent;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends RequestApplication {
    /**
     * Null until onCreate sets it. initModules passes it to the public library, so it has to be
     * set before that call.
     */
    public static App instance;

    /**
     * Both tab getters forward to UIHelper; only the visible list drives the module loops in this
     * class.
     */
    public static UIHelper.ChildrenList getAllTabs() {
        return UIHelper.getAllChildren();
    }

    public static UIHelper.VisibleChildrenList getVisibleTabs() {
        return UIHelper.getVisibleChildren();
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public final Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    /**
     * The order matters: the "before" hooks run first, then the base class clear and
     * ConfigManager, then the per-tab clears, then the "after" hooks, and OnDataClean is posted
     * last. The hooks for the two remote tabs run only when their isChannelHuawei flag is set.
     */
    @Override
    public final void clearCaches() {
        // Each tid must be non-null, because a switch on a null String throws
        // NullPointerException; the same holds for every tab loop in this class.
        for (Tabs.TabsBean.ChildrenBean bean : App.getVisibleTabs()) {
            switch (bean.getTid()) {
                case "vipremote":
                    // isChannelHuawei is read at each check, so the before and after hooks pair up
                    // only if the flag stays the same while clearing runs.
                    if (VipRemoteInit.isChannelHuawei) {
                        VipRemoteInit.clearAllBefore();
                    }
                    break;
                case "vipcxremote":
                    if (VipCxRemoteInit.isChannelHuawei) {
                        VipCxRemoteInit.clearAllBefore();
                    }
                    break;
                default:
                    break;
            }
        }
        super.clearCaches();
        ConfigManager.getInstance().clear();
        // Only tabs returned by getVisibleTabs are cleared, and unknown tids fall through with no
        // action. Since schedule, memoryday and drinkcard share one module,
        // TemporalPlanningInit.clearAll runs once for each of those tabs that is present.
        for (Tabs.TabsBean.ChildrenBean bean : App.getVisibleTabs()){
            // vipexpress, which both init loops handle, has no case here, so nothing of that
            // module is cleared.
            switch (bean.getTid()) {
                case "weather":
                    WeatherInit.clearAll();
                    break;
                case "cxweatherforecast":
                    WeatherForecastInit.getInstance().cleanAll();
                    break;
                case "video":
                    // 清除视频编辑相关数据
                    VideoInit.clearAll();
                    break;
                case "magicpuzzle":
                    MagicPuzzleInit.clear();
                    break;
                case "audio":
                    // 清除音频剪辑相关数据
                    AudioInit.clear();
                    break;
                case "sketch":
                    // 清除图片编辑相关数据
                    SketchInit.clear();
                    break;
                case "colourimageview":
                    ColourImageViewInit.clear();
                    break;
                case "beautycamera":
                    // 清除照片相关数据
                    BeautyCameraInit.clearAll();
                    break;
                // wallpaper has a clear step but no case in initModules or delayInitAll.
                case "wallpaper":
                    ConfigChangedEvent.clearAll();
                    break;
                case "remote":
                    RemoteInit.clear();
                    break;
                case "wifihome":
                    // wifi 工具
                    DbManage.getInstance().clearDatabase();
                    break;
                case "menu":
                    DailyCookingInit.clearAllData();
                    break;
                case "screenrecording":
                    EasyRecorderInit.clearAllData();
                    break;
                case "filemanager":
                    // 文件管理器 清楚缓存
                    FileManagerInit.clearAll();
                    break;
                case "viplistenbooks":
                    VipListenbooksInit.clearAllData();
                    break;
                case "schedule":
                case "memoryday":
                case "drinkcard":
                    TemporalPlanningInit.clearAll();
                    break;
                // vipremote uses clear while vipcxremote uses clearAll; when their flag is set,
                // each runs between that module's before and after hooks.
                case "vipremote":
                    VipRemoteInit.clear();
                    break;
                case "vipcxremote":
                    VipCxRemoteInit.clearAll();
                    break;
                case "scanning":
                    ScanningInit.clear();
                    break;
                case "phoneclone":
                    PhoneCloneInit.clear();
                    break;
                case "phoneclean":
                    PhoneCleanInit.getInstance().clearAll();
                    break;
                case "nfc":
                    NfcInit.clear();
                    break;
                case "vipnfc":
                    VipNfcInit.getInstance().clearAll();
                    break;
                case "vipscanning":
                    VipScanningInit.clear();
                    break;
                case "vipset":
                    VipSettingInit.clearAllData();
                    break;
            }
        }
        for (Tabs.TabsBean.ChildrenBean bean : App.getVisibleTabs()) {
            switch (bean.getTid()) {
                case "vipremote":
                    if (VipRemoteInit.isChannelHuawei) {
                        VipRemoteInit.clearAllAfter();
                    }
                    break;
                case "vipcxremote":
                    if (VipCxRemoteInit.isChannelHuawei) {
                        VipCxRemoteInit.clearAllAfter();
                    }
                    break;
                default:
                    break;
            }
        }
        // onDataClean below receives this once onCreate has registered the app. With
        // ThreadMode.MAIN, EventBus calls it at once when posted from the main thread and queues
        // it otherwise.
        EventBus.getDefault().post(new OnDataClean());
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * initModules also calls PhoneCloneInit.init for a visible phoneclone tab, so this init can
     * run twice and has to tolerate that.
     */
    @Override
    public final void initShownTabs() {
        // 仅初始化显示中的手机克隆模块
        for (Tabs.TabsBean.ChildrenBean bean : App.getVisibleTabs()) {
            if (bean.getShow().getValue() == 1) {
                if (bean.getTid().equals("phoneclone")) {
                    PhoneCloneInit.init();
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first, because the icon-size and status-bar lookups below read resources through
        // ScreenInfo.context.
        ScreenInfo.context = this;
        // WINDOW_SERVICE yields a WindowManager, and the width read from the default display's
        // metrics is in raw pixels.
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        ScreenInfo.screenWidth = metrics.widthPixels;
        // 144 is kept only if the dimension lookup throws. getDimension returns pixels as a float
        // and the cast drops the fraction, so 144.75 becomes 144.
        int iconSize = 144;
        try {
            iconSize = (int) ScreenInfo.context.getResources().getDimension(android.R.dimen.app_icon_size);
        } catch (Exception ignored) {
        }
        ScreenInfo.iconSize = iconSize;
        // getIdentifier returns 0 when no such resource exists, and the > 0 check guards against
        // that.
        int identifier = ScreenInfo.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            ScreenInfo.context.getResources().getDimensionPixelSize(identifier);
        }
        // The tracker is copied to a local first so that an existing one is kept. The block runs
        // when any of application, foregroundWatcher or tracker is still null. On a first start
        // all three are null, so the application is stored, lifecycle callbacks are registered and
        // a DefaultTracker is made. When all three are set, the block is skipped and callbacks are
        // not registered a second time.
        Tracker tracker = AppHelper.tracker;
        if (!(AppHelper.application != null && AppHelper.foregroundWatcher != null && tracker != null)) {
            AppHelper.application = this;
            // Double-checked locking on ActivityTracker.class yields one shared ActivityTracker,
            // which is then registered for lifecycle callbacks.
            if (ActivityTracker.instance == null) {
                synchronized (ActivityTracker.class) {
                    if (ActivityTracker.instance == null) {
                        ActivityTracker.instance = new ActivityTracker();
                    }
                }
            }
            registerActivityLifecycleCallbacks(ActivityTracker.instance);
            AppHelper.foregroundWatcher = new ForegroundWatcher();
            AppHelper.tracker = tracker == null ? new DefaultTracker() : tracker;
        }
        AppHelper.tracker = new GuideShownEvent();
        int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
        builder.setNameFormat("demo-pool-%d");
        ThreadFactory factory = builder.build();
        new ThreadPoolExecutor(corePoolSize, 200, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1024), factory,
                new ThreadPoolExecutor.AbortPolicy());
        AppHooks.appCallback = new AppCallback();
        // instance is set and EventBus registration done before initModules, because module setup
        // reads instance. onDataClean receives OnDataClean events only after this registration.
        instance = this;
        EventBus.getDefault().register(this);
        // Any Exception from a module init ends the loop, so later visible tabs stay uninitialised
        // while onCreate still returns. An Error is not caught.
        try {
            initModules();
        } catch (Exception ignored) {
        }
    }

    public final void initModules() {
        CoreInit.init();
        // This receives instance, which onCreate sets just before calling initModules; a call made
        // before onCreate would pass null.
        com.telrino.publiclibrary.application.App.init(instance);
        // Crash logs go to <external storage root>/Documents/Crash, with File.separator joining
        // the parts.
        CrashUtils.init(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator
                + "Crash");
        // The ad library's handler goes in front: it keeps the crash for the next start's report.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
        // Only tabs from getVisibleTabs are initialised, and unknown tids are ignored. The nfc and
        // vipnfc tabs run the same call here and again in delayInitAll, so those calls must
        // tolerate being made twice.
        for (Tabs.TabsBean.ChildrenBean bean : App.getVisibleTabs()) {
            // audio and colourimageview have no case here, so their modules are first set up in
            // delayInitAll.
            switch (bean.getTid()) {
                case "weather":
                    // 初始化天气
                    WeatherInit.init();
                    break;
                case "vipexpress":
                    // 初始化VipExpressTracking
                    VipExpInit.init();
                    break;
                case "cxweatherforecast":
                    // 初始化天气
                    WeatherForecastInit.getInstance().initData();
                    break;
                case "video":
                    // 初始化视频编辑
                    VideoInit.init();
                    break;
                case "screenrecording":
                    // 初始化屏幕录屏
                    EasyRecorderInit.init(this);
                    break;
                case "sketch":
                    //初始化画笔
                    SketchInit.init();
                    break;
                case "wifihome":
                    // wifi 工具 初始化
                    WifiInit.initObjectBox(this.getApplicationContext());
                    break;
                case "beautycamera":
                    // 初始化照相器
                    BeautyCameraInit.init(this);
                    break;
                case "menu":
                    DailyCookingInit.init(this);
                    break;
                case "remote":
                    RemoteInit.init();
                    break;
                case "vipremote":
                    VipRemoteInit.init();
                    break;
                case "filemanager":
                    // 文件管理器
                    FileManagerInit.init();
                    break;
                // The three planner tids share one call, so TemporalPlanningInit.init runs once
                // for each of them that is visible, for example twice when both schedule and
                // memoryday are shown.
                case "drinkcard":
                case "schedule":
                    // 日程表
                case "memoryday":
                    TemporalPlanningInit.init();
                    break;
                case "viplistenbooks":
                    VipListenbooksInit.init();
                    break;
                case "magicpuzzle":
                    MagicPuzzleInit.init();
                    break;
                case "scanning":
                    ScanningInit.init();
                    break;
                // 手机克隆 初始化
                case "phoneclone":
                    PhoneCloneInit.init();
                    break;
                case "phoneclean":
                    PhoneCleanInit.getInstance().init();
                    break;
                case "vipnfc":
                    VipNfcInit.getInstance().delayInit();
                    break;
                case "vipcxremote":
                    VipCxRemoteInit.init();
                    break;
                case "nfc":
                    NfcInit.init();
                    break;
                case "vipscanning":
                    VipScanningInit.init();
                    break;
                case "vipset":
                    VipSettingInit.init();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs second-stage setup and is reached through delayInit. cxweatherforecast, wifihome,
     * vipremote and vipcxremote have no case and get nothing here, and nfc gets init rather than
     * delayInit. Unlike initModules inside onCreate, nothing here catches exceptions, so one
     * failing module stops the later tabs and the exception reaches the caller.
     */
    public static void delayInitAll() {
        for (Tabs.TabsBean.ChildrenBean bean : App.getVisibleTabs()) {
            switch (bean.getTid()) {
                case "weather":
                    WeatherInit.delayInit();
                    break;
                case "video":
                    // 初始化视频编辑
                    VideoInit.delayInit();
                    break;
                case "magicpuzzle":
                    MagicPuzzleInit.delayInit();
                    break;
                case "audio":
                    // 初始化音频编辑
                    AudioInit.init();
                    break;
                case "sketch":
                    //初始化画笔
                    SketchInit.delayInit();
                    break;
                case "colourimageview":
                    ColourImageViewInit.init();
                    break;
                case "remote":
                    RemoteInit.delayInit();
                    break;
                case "filemanager":
                    FileManagerInit.delayInit();
                    break;
                case "menu":
                    DailyCookingInit.delayInit();
                    break;
                case "beautycamera":
                    BeautyCameraInit.delayInit();
                    break;
                case "screenrecording":
                    EasyRecorderInit.delayInit();
                    break;
                // As in initModules, TemporalPlanningInit.delayInit runs once for each of these
                // three tids that is visible.
                case "drinkcard":
                case "schedule":
                case "memoryday":
                    TemporalPlanningInit.delayInit();
                    break;
                case "viplistenbooks":
                    VipListenbooksInit.delayInit();
                    break;
                case "scanning":
                    ScanningInit.delayInit();
                    break;
                case "vipscanning":
                    VipScanningInit.delayInit();
                    break;
                case "phoneclone":
                    PhoneCloneInit.delayInit();
                    break;
                case "phoneclean":
                    PhoneCleanInit.getInstance().delayInit();
                    break;
                case "vipnfc":
                    VipNfcInit.getInstance().delayInit();
                    break;
                case "nfc":
                    NfcInit.init();
                    break;
                case "vipset":
                    VipSettingInit.delayInit();
                    break;
                case "vipexpress":
                    VipExpInit.delayInit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs after clearCaches posts OnDataClean. viplistenbooks is cleared a second time, and the
     * two remote modules are cleared again and then initialised anew. The isChannelHuawei checks
     * used in clearCaches do not apply here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataClean(OnDataClean event) {
        for (Tabs.TabsBean.ChildrenBean bean : App.getVisibleTabs()) {
            switch (bean.getTid()) {
                case "viplistenbooks":
                    VipListenbooksInit.clearAllData();
                    break;
                case "vipremote":
                    VipRemoteInit.clear();
                    VipRemoteInit.init();
                    break;
                case "vipcxremote":
                    VipCxRemoteInit.clearAll();
                    VipCxRemoteInit.init();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards to the static delayInitAll, which can also be called without an App instance.
     */
    @Override
    public final void delayInit() {
        delayInitAll();
    }

    /**
     * initExtra and initOptional have empty bodies, so nothing runs at those two steps for this
     * application.
     */
    @Override
    public final void initExtra() {

    }

    @Override
    public final void initOptional() {

    }
}
