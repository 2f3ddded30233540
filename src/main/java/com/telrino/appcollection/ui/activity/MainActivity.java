/*
 * Hosts the app's main screen, a ViewPager of feature pages with a bottom TabLayout, built from
 * the tab configuration returned by App.getAllTabs(). onCreate walks that configuration. For each
 * shown entry with a known tid, it appends a fragment, its tid and its icon to three parallel
 * lists, and runs any per-feature setup, such as permission entries for SettingFragment or push
 * registration. The lists then feed the pager adapter and the custom tab views.
 * PageState.currentFragment is the target for forwarded activity results, back-key refreshes and
 * resume refreshes, and back presses use a two-second double-press check before an exit dialog.
 */
package com.telrino.appcollection.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.transition.Fade;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import adtask.SdkTaskRunner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ad.core.AdCallbackAdapter;
import ad.core.AdHelper;

import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.helper.UIHelper;
import com.by.telrino.adhelper.https.entity.Tabs;
import com.colorszy.garden.ui.fragment.ColourimageviewFragment;
import com.example.nfcentranceguard.fragment.NFCReadFragment;
import com.example.vipnfc.fragment.VipNFCReadFragment;
import com.google.android.material.tabs.TabLayout;
import com.moon.cxweathers.ui.fragment.CxRemoteFragment;
import com.tmgp.sjx.SketchFragment;
import com.telrino.app.easyrecorder.app.EasyRecorderInit;
import com.telrino.app.easyrecorder.ui.fragment.ScreenRecordingFragment;
import com.telrino.appcollection.app.App;
import com.telrino.appcollection.databinding.ActivityMainBinding;
import com.telrino.appcollection.ui.fragment.SettingFragment;
import com.telrino.beautycamera.ui.fragment.BeautyCameraFragment;
import com.telrino.cooking.app.DailyCookingInit;
import com.telrino.cooking.ui.fragment.MenuFragment;
import com.telrino.filemanager.ui.fragment.FileManagerFragment;
import com.telrino.remote.ui.fragment.RemoteFragment;
import com.telrino.temporalplanning.ui.fragment.DrinkCardFragment;
import com.telrino.temporalplanning.ui.fragment.MemoryDayFragment;
import com.telrino.temporalplanning.ui.fragment.ScheduleFragment;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;
import com.zy.app.audioprocess.ui.AudioFragment;
import com.zy.app.expresstracking.ui.menu.ExpressMenuFragment;
import com.zy.app.listen2books.fragment.ListenbookFragment;
import com.zy.app.magicpuzzle.fragment.MagicPuzzleFragment;
import com.zy.app.mobilewifimanager.fragment.HomeFragment;
import com.zy.app.phoneclean.fragment.PhoneCleanFragment;
import com.zy.app.phoneclone.fragment.PhoneCloneHomeFragment;
import com.zy.app.scanning.fragment.ScanningScanningFragment;
import com.zy.app.video.VideoFragment;
import com.zy.app.vipscanning.fragment.VipScanningFragment;
import com.zy.app.vipsetting.fragment.VipSettingFragment;
import com.zy.app.weather.ui.fragment.WeatherFragment;
import com.zy.app.weatherforecast.fragment.WeatherWeatherFragment;
import com.zy.app.xzappcollection.base.BaseFragment;

import ad.report.PermissionBean;

import state.PageState;

import callback.Refreshable;

import message.MessageEvent;

import listener.TabSelectListener;

import adapter.MainPagerAdapter;

import transformer.PageTransformer;

import dialog.ExitDialog;

import transition.TransitionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import icon.TabIconHelper;

import refresh.RefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import wodezmbz.ng.cn.R;

public class MainActivity extends AppCompatActivity {
    public static final int INITIAL_INDEX = 0;
    /**
     * Pages in display order; index i here matches index i in tabIds and tabIcons and tab position
     * i in the TabLayout.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * tid of each page, appended alongside fragments in onCreate; the list is raw-typed.
     */
    public ArrayList tabIds = new ArrayList<>();
    /**
     * Drawable resource ids for the tab icons, one per page; onCreate later casts each entry to
     * Integer, so any other type stored here fails at that cast.
     */
    public ArrayList tabIcons = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint, since the current clock is far past 2000 ms.
     */
    public long lastBackPressTime = 0L;
    /**
     * View binding for the main layout; it is null until onCreate inflates it.
     */
    public ActivityMainBinding binding;
    /**
     * A single callback instance, handed to UMengHelper only when a vipexpress tab is shown.
     */
    public PushCallback pushCallback = new PushCallback();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page recorded in PageState.currentFragment receives the result; other pages do
        // not, and when none is recorded the result goes no further.
        Fragment currentFragment = PageState.currentFragment;
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionHelper.getInstance().setTransition(this, new Fade());
        TransitionHelper.getInstance().applyWindowStyle(MainActivity.this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered on every creation and unregistered in onDestroy; both subscriber methods run
        // on the main thread.
        EventBus.getDefault().register(this);
        // Runs on every onCreate, including each time the activity is recreated.
        AdHelper.InstanceHolder.instance
                .withModule("public", "public_main_lscr")
                .showSplashScreen(this, 300, 300);
        // Page order follows the order of App.getAllTabs(). Only entries whose show value is 1
        // get a page, an unknown tid is skipped, and a repeated tid creates a second page.
        for (Tabs.TabsBean.ChildrenBean tab : App.getAllTabs()) {
            // Compares show against 1, so any other value hides the entry entirely: no page, no
            // icon and no side setup. Example: entries [menu show 1, wallpaper show 0, audio show
            // 1] give page 0 menu and page 1 audio.
            if (tab.getShow().getValue() == 1) {
                // Each case appends once to tabIds, fragments and tabIcons, keeping the three
                // lists aligned by index; a case that skipped one append would shift every later
                // icon onto the wrong tab.
                switch (tab.getTid()) {
                    case "menu": {
                        // Each case adds a literal equal to its own case label, so tabIds holds
                        // only tids that matched a case.
                        tabIds.add("menu");
                        MenuFragment fragment = new MenuFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        // This case, vipscanning, phoneclone, screenrecording and scanning add the
                        // icon directly through UIHelper.mapLayout; the others pass the list to
                        // TabIconHelper.setTabIcon, which must append exactly one entry to keep
                        // indexes aligned.
                        tabIcons.add(UIHelper.mapLayout(tab.getBtn(), R.drawable.ls1));
                        // Cooking feature setup runs once per shown menu entry; onDestroy calls
                        // DailyCookingInit.mainDestroy for the teardown.
                        DailyCookingInit.mainCreate(this);
                        break;
                    }
                    case "wallpaper": {
                        tabIds.add("wallpaper");
                        WallpaperFragment fragment = new WallpaperFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.er7, tabIcons);
                        break;
                    }
                    case "weather": {
                        tabIds.add("weather");
                        WeatherFragment fragment = new WeatherFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.ih, tabIcons);
                        break;
                    }
                    case "setting": {
                        tabIds.add("setting");
                        SettingFragment fragment = new SettingFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.bhf, tabIcons);
                        break;
                    }
                    case "wifihome": {
                        tabIds.add("wifihome");
                        HomeFragment fragment = new HomeFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.i5w, tabIcons);
                        break;
                    }
                    case "vipscanning": {
                        tabIds.add("vipscanning");
                        VipScanningFragment fragment = new VipScanningFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        tabIcons.add(UIHelper.mapLayout(tab.getBtn(), R.drawable.dfi));
                        // Registers permission entries with SettingFragment through a static
                        // method, each pairing two string resources with a manifest permission;
                        // vipscanning, scanning and phoneclone register some of the same
                        // permissions, such as CAMERA, so showing several adds those entries more
                        // than once.
                        SettingFragment.addListener(new PermissionBean(getString(R.string.sch), getString(R.string.zcu), android.Manifest.permission.MANAGE_EXTERNAL_STORAGE));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.qt8), getString(R.string.d_q), android.Manifest.permission.CAMERA));
                        break;
                    }
                    case "vipcxremote": {
                        tabIds.add("vipcxremote");
                        CxRemoteFragment fragment = new CxRemoteFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.k7_, tabIcons);
                        break;
                    }
                    case "vipset": {
                        tabIds.add("vipset");
                        VipSettingFragment fragment = new VipSettingFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.qeo, tabIcons);
                        break;
                    }
                    case "cxweatherforecast": {
                        tabIds.add("cxweatherforecast");
                        WeatherWeatherFragment fragment = new WeatherWeatherFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.qdc, tabIcons);
                        break;
                    }
                    case "vipnfc": {
                        tabIds.add("vipnfc");
                        VipNFCReadFragment fragment = new VipNFCReadFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.x9q, tabIcons);
                        break;
                    }
                    case "magicpuzzle": {
                        tabIds.add("magicpuzzle");
                        MagicPuzzleFragment fragment = new MagicPuzzleFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.f3f, tabIcons);
                        break;
                    }
                    case "colourimageview": {
                        tabIds.add("colourimageview");
                        ColourimageviewFragment fragment = new ColourimageviewFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.lfk, tabIcons);
                        break;
                    }
                    case "nfc": {
                        tabIds.add("nfc");
                        NFCReadFragment fragment = new NFCReadFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.dc4, tabIcons);
                        break;
                    }
                    case "drinkcard": {
                        tabIds.add("drinkcard");
                        DrinkCardFragment fragment = new DrinkCardFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.e8n, tabIcons);
                        break;
                    }
                    case "phoneclone": {
                        tabIds.add("phoneclone");
                        PhoneCloneHomeFragment fragment = new PhoneCloneHomeFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        tabIcons.add(UIHelper.mapLayout(tab.getBtn(), R.drawable.hc7));
                        // These nine entries are added only when this tab is shown, so a hidden
                        // feature registers none of its permissions.
                        SettingFragment.addListener(new PermissionBean(getString(R.string.qt8), getString(R.string.d_q), android.Manifest.permission.CAMERA));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.mr3), getString(R.string.tbr), android.Manifest.permission.ACCESS_FINE_LOCATION));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.spf), getString(R.string.q_9), android.Manifest.permission.CHANGE_WIFI_STATE));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.sch), getString(R.string.zcu), android.Manifest.permission.MANAGE_EXTERNAL_STORAGE));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.ldi), getString(R.string.aef), android.Manifest.permission.READ_CONTACTS));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.f2m), getString(R.string.g99), android.Manifest.permission.WRITE_CONTACTS));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.q6u), getString(R.string.hf3), android.Manifest.permission.READ_CALL_LOG));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.tdj), getString(R.string.eli), android.Manifest.permission.WRITE_CALL_LOG));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.wmj), getString(R.string.x20), android.Manifest.permission.REQUEST_INSTALL_PACKAGES));
                        break;
                    }
                    case "viplistenbooks": {
                        tabIds.add("viplistenbooks");
                        ListenbookFragment fragment = new ListenbookFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.lkq, tabIcons);
                        break;
                    }
                    case "vipexpress": {
                        tabIds.add("vipexpress");
                        ExpressMenuFragment fragment = new ExpressMenuFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.lef, tabIcons);
                        // 监听友盟推送消息
                        UMengHelper.addListener(pushCallback);
                        break;
                    }
                    case "vipremote": {
                        tabIds.add("vipremote");
                        // Fully qualified because the remote case below uses another class with
                        // the simple name RemoteFragment.
                        com.moon.weathers.ui.fragment.RemoteFragment fragment = new com.moon.weathers.ui.fragment.RemoteFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.hxw, tabIcons);
                        break;
                    }
                    case "remote": {
                        tabIds.add("remote");
                        RemoteFragment fragment = new RemoteFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.yg4, tabIcons);
                        break;
                    }
                    case "screenrecording": {
                        tabIds.add("screenrecording");
                        // 第一个 Fragment 设置 SHOW_GUIDE 值
                        if (fragments.isEmpty()) {
                            // Only ever assigned true here, never false, so a true value set
                            // before is kept even when this page is not first.
                            ScreenRecordingFragment.SHOW_GUIDE = true;
                        }
                        ScreenRecordingFragment fragment = new ScreenRecordingFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        tabIcons.add(UIHelper.mapLayout(tab.getBtn(), R.drawable.mzc));
                        // Recorder setup runs per shown entry; onDestroy calls
                        // EasyRecorderInit.mainDestroy for the teardown.
                        EasyRecorderInit.mainCreate(this);
                        break;
                    }
                    case "beautycamera": {
                        tabIds.add("beautycamera");
                        BeautyCameraFragment fragment = new BeautyCameraFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.dun, tabIcons);
                        break;
                    }
                    case "phoneclean": {
                        tabIds.add("phoneclean");
                        PhoneCleanFragment fragment = new PhoneCleanFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.dae, tabIcons);
                        break;
                    }
                    case "scanning": {
                        tabIds.add("scanning");
                        ScanningScanningFragment fragment = new ScanningScanningFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        tabIcons.add(UIHelper.mapLayout(tab.getBtn(), R.drawable.oly));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.sch), getString(R.string.zcu), android.Manifest.permission.MANAGE_EXTERNAL_STORAGE));
                        SettingFragment.addListener(new PermissionBean(getString(R.string.qt8), getString(R.string.d_q), android.Manifest.permission.CAMERA));
                        break;
                    }
                    case "audio": {
                        tabIds.add("audio");
                        AudioFragment fragment = new AudioFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.pt3, tabIcons);
                        break;
                    }
                    case "video": {
                        tabIds.add("video");
                        VideoFragment fragment = new VideoFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.ta7, tabIcons);
                        break;
                    }
                    case "filemanager": {
                        tabIds.add("filemanager");
                        FileManagerFragment fragment = new FileManagerFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.tvy, tabIcons);
                        break;
                    }
                    case "schedule": {
                        tabIds.add("schedule");
                        ScheduleFragment fragment = new ScheduleFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.w3a, tabIcons);
                        break;
                    }
                    case "sketch": {
                        tabIds.add("sketch");
                        SketchFragment fragment = new SketchFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.c9e, tabIcons);
                        break;
                    }
                    case "memoryday": {
                        tabIds.add("memoryday");
                        MemoryDayFragment fragment = new MemoryDayFragment();
                        UIHelper.setLayoutArguments(fragment, tab);
                        fragments.add(fragment);
                        TabIconHelper.setTabIcon(tab, R.drawable.l_a, tabIcons);
                    }
                }
            }
        }

        // 监听选项卡切换
        binding.tab.addOnTabSelectedListener(new TabSelectListener(this));
        // 设置ViewPager转场动画
        ViewPager viewPager = binding.viewPager;
        // SdkTaskRunner keeps a static shared instance; one is created here only when none exists,
        // so an existing runner is reused.
        if (SdkTaskRunner.instance == null) {
            SdkTaskRunner.instance = new SdkTaskRunner();
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display's metrics; widthPixels is a pixel count and is handed to
        // PageTransformer as a float.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float screenWidth = metrics.widthPixels;
        // The true argument makes ViewPager draw pages in reverse order while the transformer is
        // applied.
        viewPager.setPageTransformer(true, new PageTransformer(screenWidth));
        // 初始化底部导航栏 和 ViewPager
        FragmentManager manager = getSupportFragmentManager();
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(manager);
        // The adapter is given the same list object, not a copy, so it holds exactly the pages
        // built above.
        pagerAdapter.fragments = fragments;
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays created once loaded; ViewPager
        // raises values below 1 to 1, which covers the zero-page case.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Example: 6 pages give a scrollable tab bar, while 5 or fewer give a fixed one.
        if (fragments.size() > 5) {
            // 底部导航栏 可以滑动
            binding.tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.tab.setTabMode(TabLayout.MODE_FIXED);
        }
        // Must follow setAdapter, because it creates one tab per adapter page, and the icon loop
        // below reads those tabs with getTabAt.
        binding.tab.setupWithViewPager(binding.viewPager);

        // 底部导航栏高度为基准高度的5/4
        View tabView = binding.tab;
        // Integer math multiplies before dividing, so a base of 150 gives 750 / 4 = 187 with the
        // fraction dropped; dividing first would give 150 / 4 * 5 = 185.
        int height = PageState.baseTabHeight * 5 / 4;
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Replaces the tab bar's layout params with a full-width, fixed-height LinearLayout params
        // object.
        tabView.setLayoutParams(layoutParams);

        // Runs once per page and relies on tabIcons holding an Integer drawable id at each index
        // and on a tab existing at each position; otherwise the cast or getTabAt(i) fails.
        for (int i = 0; i < fragments.size(); i++) {
            // Inflated with a null root, so the item's root layout attributes are not applied at
            // inflation.
            View view = LayoutInflater.from(this).inflate(R.layout.l8y,null);
            ImageView imageView = view.findViewById(R.id.p4d);
            imageView.setImageResource((Integer) tabIcons.get(i));
            binding.tab.getTabAt(i).setCustomView(view);
        }
        binding.tab.setTabRippleColor(ColorStateList.valueOf(App.context.getResources().getColor(R.color.dwh)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static BaseFragment shutdown hook runs before the EventBus unsubscribe.
        BaseFragment.onAppDestroy();
        EventBus.getDefault().unregister(this);
        // Teardown walks UIHelper.loadChildren() rather than App.getAllTabs() and checks no show
        // value, so each menu or screenrecording entry it returns triggers one destroy call.
        ArrayList<Tabs.TabsBean.ChildrenBean> visibleTabs = UIHelper.loadChildren();
        for (Tabs.TabsBean.ChildrenBean tab : visibleTabs) {
            switch (tab.getTid()) {
                case "menu":
                    DailyCookingInit.mainDestroy(this);
                    break;
                case "screenrecording":
                    EasyRecorderInit.mainDestroy(this);
                    break;
            }
        }
    }

    /**
     * 处理拦截点击返回键事件
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // onKeyUp only receives key-up events, so the action check holds for every back key that
        // reaches here; other keys fall through to the default handling at the end.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Fragment currentFragment = PageState.currentFragment;
            // The current page is refreshed on every back press, whichever branch of the timing
            // check follows.
            if (currentFragment != null && currentFragment instanceof Refreshable) {
                ((Refreshable) currentFragment).refresh();
            }
            long currentTime = System.currentTimeMillis(); // 获取当前时间
            // Example: with the last press stored at 10000, a press at 11500 gives 1500, which is
            // not above 2000, so the exit dialog opens; a press at 12500 gives 2500 and only shows
            // the hint. The dialog branch leaves lastBackPressTime unchanged.
            if (currentTime - lastBackPressTime > 2000) { // 判断距离上次点击经过的时间
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show(); // 提示用户
                lastBackPressTime = currentTime; // 更新上次点击时间
                return true; // 消费当前按键事件
            } else {
                // 两秒内再次点击返回键
                new ExitDialog(MainActivity.this, new AdCallbackAdapter(7, MainActivity.this))
                        .show();
                TransitionHelper.getInstance().applyWindowStyle(MainActivity.this);
                // Both branches consume the back key, so Activity's own back handling, which would
                // finish the screen, never runs for it.
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks that the next resume should refresh; the flag is a static on BaseFragment, shared
        // across instances.
        BaseFragment.pendingResume.set(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getAndSet reads and clears the flag in one step, so one pause leads to at most one
        // refresh, and a resume right after creation refreshes only if the flag is already true.
        if (BaseFragment.pendingResume.getAndSet(false)) {
            Fragment currentFragment = PageState.currentFragment;
            // Only BaseFragment pages get refreshOnResume; other page types are left as they are.
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).refreshOnResume();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent messageEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(RefreshEvent event) {

    }

}
