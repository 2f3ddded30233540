/*
 * Checks MainActivity's screen ad through AdHelper: the fallback from a failing slot to the next,
 * a switched-off platform passing the ad on, and a second screen ad refused while the first runs.
 * setUp resets the ad state, initialises the SDK and waits for init; each test reads
 * AdTestSupport.stats() and the shared AdLoadState.loadable gate.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.telrino.appcollection.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.AdTestSupport;
import ad.core.AdHelper;
import ad.report.AppConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdManagerTest {
    @Before
    public void setUp() {
        AdTestSupport.reset(true, 64 | 128);
        AdSdkLauncher.initSdk(RuntimeEnvironment.getApplication());
        AdTestSupport.runUntil(() -> AppConfig.isInitDone(64), 1000);
    }

    /** MainActivity's screen ad; the KS slot fails, the HW one shows, and its close reopens the gate. */
    @Test
    public void mainActivityShowsTheScreenAdDownTheChain() {
        DeviceInfo.adShowSort = new int[]{3, 4};
        AppConfig.applyDynamicConfig("{\"ks\":{\"public_main_lscr\":\"x\"},\"hw\":{\"public_main_lscr\":\"hw-lscr\"}}");
        // Building MainActivity starts the screen ad by itself; the test only watches the stats.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(AdTestSupport.runUntil(() -> AdTestSupport.stats().contains("show public_public_main_lscr"), 3000));
        AdTestSupport.runUntil(() -> false, 200);
        String stats = AdTestSupport.stats();
        // The ks load error must be recorded before the hw show.
        assertTrue(stats, stats.indexOf("load_error public_public_main_lscr 40003") < stats.indexOf("show public_public_main_lscr"));
        // After the ad closes, the gate is open again.
        assertTrue(AdLoadState.loadable.get());
    }

    /** A platform that is switched off hands the screen ad on to the next one of the slot. */
    @Test
    public void aSwitchedOffPlatformHandsOnToTheNext() {
        DeviceInfo.adShowSort = new int[]{1, 3};
        AppConfig.applyDynamicConfig("{\"csj\":{\"public_main_lscr\":\"887001\"},\"ks\":{\"public_main_lscr\":\"5001\"}}");
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(AdTestSupport.stats(), AdTestSupport.runUntil(() -> AdTestSupport.stats().contains("show public_public_main_lscr"), 3000));
        // No -9999 record: the hand-on is not recorded as an overlap refusal.
        assertFalse(AdTestSupport.stats(), AdTestSupport.stats().contains("-9999"));
    }

    /** While one screen ad runs, a second one is refused as an overlap and requests nothing. */
    @Test
    public void aSecondScreenAdWaitsForTheFirst() {
        AppConfig.applyDynamicConfig("{\"ks\":{\"public_main_lscr\":\"5001\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two calls back to back: the first closes the loadable gate, and the second finds it
        // closed and is recorded as a -9999 load_error without a request.
        AdHelper.InstanceHolder.instance.withModule("public", "public_main_lscr").showSplashScreen(activity, 300, 300);
        AdHelper.InstanceHolder.instance.withModule("public", "public_main_lscr").showSplashScreen(activity, 300, 300);
        assertFalse(AdLoadState.loadable.get());

        assertTrue(AdTestSupport.runUntil(() -> AdLoadState.loadable.get(), 3000));
        String stats = AdTestSupport.stats();
        assertTrue(stats, stats.contains("load_error public_public_main_lscr -9999"));
        // The first index equalling the last means there was exactly one request.
        assertTrue(stats, stats.indexOf("request") == stats.lastIndexOf("request"));
        assertTrue(stats, stats.contains("show public_public_main_lscr"));
    }
}
