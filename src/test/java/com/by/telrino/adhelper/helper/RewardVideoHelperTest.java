/*
 * Runs the wallpaper reward video through AdHelper with two platforms configured. One test checks
 * that a failing slot hands on to the next and that the reward comes after the show. The other
 * checks that when every slot fails the finish still comes, with no reward. In both, the finish
 * callback must run exactly once. setUp resets the ad state, initialises the SDK, waits up to a
 * second for init and builds a plain Activity to show in.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.by.telrino.adhelper.adutil.AdSdkLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import ad.AdTestSupport;
import ad.core.AdHelper;
import ad.report.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdTestSupport.reset(true, 64 | 128);
        AdSdkLauncher.initSdk(RuntimeEnvironment.getApplication());
        // Waits for the init flag, but does not assert it.
        AdTestSupport.runUntil(() -> AppConfig.isInitDone(64), 1000);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The wallpaper's reward video; the KS slot fails, the HW video plays, and its reward unlocks once. */
    @Test
    public void theRewardVideoFallsBackAndRewardsOnce() {
        DeviceInfo.adShowSort = new int[]{3, 4};
        AppConfig.applyDynamicConfig("{\"ks\":{\"video_set_wallpaper\":\"x\"},\"hw\":{\"video_set_wallpaper\":\"hw-video\"}}");
        AtomicInteger finished = new AtomicInteger();
        // Stats records name the ad as module_key, here "wallpaper_video_set_wallpaper".
        AdHelper.InstanceHolder.instance.withModule("wallpaper", "video_set_wallpaper").showVideo(activity, finished::incrementAndGet);

        assertTrue(AdTestSupport.runUntil(() -> finished.get() > 0, 3000));
        // Runs 200 ms more with a condition that never holds, so a late second finish would break
        // the count check.
        AdTestSupport.runUntil(() -> false, 200);
        assertEquals(1, finished.get());
        String stats = AdTestSupport.stats();
        assertTrue(stats, stats.contains("error wallpaper_video_set_wallpaper 40003"));
        // The reward record must come after the show record.
        assertTrue(stats, stats.indexOf("reward wallpaper_video_set_wallpaper") > stats.indexOf("show wallpaper_video_set_wallpaper"));
        assertTrue(AdLoadState.loadingFlag.get());
    }

    /** When every slot fails the unlock still goes through, once, without a reward. */
    @Test
    public void aChainThatRunsOutStillFinishesOnce() {
        // Both ids are unusable, so no video plays and no reward is recorded, yet finished still
        // reaches one, with a -10000 error recorded.
        AppConfig.applyDynamicConfig("{\"ks\":{\"video_set_wallpaper\":\"x\"},\"hw\":{\"video_set_wallpaper\":\"\"}}");
        AtomicInteger finished = new AtomicInteger();
        AdHelper.InstanceHolder.instance.withModule("wallpaper", "video_set_wallpaper").showVideo(activity, finished::incrementAndGet);

        assertTrue(AdTestSupport.runUntil(() -> finished.get() > 0, 3000));
        AdTestSupport.runUntil(() -> false, 200);
        assertEquals(1, finished.get());
        String stats = AdTestSupport.stats();
        assertFalse(stats, stats.contains("reward"));
        assertTrue(stats, stats.contains("error wallpaper_video_set_wallpaper -10000"));
    }
}
