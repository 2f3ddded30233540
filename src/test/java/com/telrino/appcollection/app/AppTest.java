/*
 * Checks the App application class after start-up: it shares its instance with the ad library,
 * registers on the EventBus and tracks activities. It also checks the tab order from the shipped
 * config, the two-stage module start and what clearCaches wipes. Tests pick their tab set through
 * TestTabs, and the @After hook restores the shipped set. Each module init flag is set false
 * before the call under test, so an assertion reflects only that call.
 */
package com.telrino.appcollection.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.TestTabs;
import com.by.telrino.adhelper.https.entity.Tabs;
import com.moon.weathers.VipRemoteInit;
import com.zy.app.audioprocess.AudioInit;
import com.zy.app.weather.app.WeatherInit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.core.AdHelper;
import config.ConfigManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Runs after every test, even a failing one, so a tab set chosen with TestTabs.use never
     * carries over to the next test.
     */
    @After
    public void shippedTabs() {
        TestTabs.reset();
    }

    /**
     * Collects each tab's tid in iteration order, so a list comparison checks both which tabs
     * appear and their order.
     */
    private static List<String> tids(Iterable<Tabs.TabsBean.ChildrenBean> tabs) {
        List<String> tids = new ArrayList<>();
        for (Tabs.TabsBean.ChildrenBean tab : tabs) {
            tids.add(tab.getTid());
        }
        return tids;
    }

    /** App start: the library has the app context, the app listens for OnDataClean, screens are stacked, and the shipped tab config gives wallpaper then setting. */
    @Test
    public void startSetsUpTheAppAndItsTabs() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app, RequestApplication.getInstance());
        assertSame(app, AdHelper.getAppContext());
        // At start the screen width is copied into ScreenInfo; here it is compared with the app's
        // display metrics.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, screen.ScreenInfo.screenWidth);
        assertTrue(EventBus.getDefault().isRegistered(app));
        // Reloads the shipped config before reading it, so the result does not depend on what ran
        // earlier in this process.
        TestTabs.reset();
        // The asset lists setting first; the order values put wallpaper first.
        assertEquals(Arrays.asList("wallpaper", "setting"), tids(App.getVisibleTabs()));
        // The visible list and the full list match here, so the shipped config has no hidden tab.
        assertEquals(Arrays.asList("wallpaper", "setting"), tids(App.getAllTabs()));
        // Setting up an activity must make the app's activity tracking record it as both the
        // current activity and the current context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, RequestApplication.activityManager.current());
        assertSame(activity, RequestApplication.currentContext);
    }

    /** initModules sets up each shown tab's module; audio waits for the second stage (delayInitAll). */
    @Test
    public void modulesStartInTwoStages() {
        // Weather starts in the first stage and audio in the second, so one call to initModules
        // must leave exactly one flag set.
        TestTabs.use("weather", "audio");
        WeatherInit.inited = false;
        AudioInit.inited = false;
        App.getInstance().initModules();
        assertTrue(WeatherInit.inited);
        assertFalse(AudioInit.inited);
    }

    /** Data wipe: every stored setting and the remote config go, and OnDataClean sets the remote tab up again. */
    @Test
    public void clearCachesWipesTheDataAndTellsTheTabs() {
        TestTabs.use("wallpaper", "vipremote");
        App app = App.getInstance();
        SharedPreferences prefs = app.getSharedPreferences("zy_default", Context.MODE_PRIVATE);
        // Stores a non-default value. The later read defaults to true, so it passes only if
        // clearCaches removed the key.
        prefs.edit().putBoolean("sp_first_install_start", false).commit();
        ConfigManager.getInstance().values.put("k", "v");
        // Both flags start false. After clearCaches, cleared shows the remote tab got OnDataClean,
        // and inited shows it was set up again.
        VipRemoteInit.inited = false;
        VipRemoteInit.cleared = false;
        app.clearCaches();
        assertTrue(prefs.getBoolean("sp_first_install_start", true));
        assertTrue(ConfigManager.getInstance().values.isEmpty());
        assertTrue(VipRemoteInit.cleared);
        assertTrue(VipRemoteInit.inited);
    }
}
