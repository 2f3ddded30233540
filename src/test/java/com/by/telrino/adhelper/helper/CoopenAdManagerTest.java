/*
 * Covers the open-ad path with Robolectric and AdTestSupport: the launcher flow into the main
 * page, fallback to the next platform after a load failure, the tx and hw splashes, AdCheck
 * refusing a slot that just failed, and a layout-hosted open ad timing out. Each test resets the
 * shared ad state, applies a dynamic config naming slot ids per platform, and reads the results
 * from the AdTestSupport.stats() records. open() builds a created LauncherActivity and starts the
 * open ad directly through OpenAdCallback or OpenLayoutCallback, counting completions.
 */
package com.by.telrino.adhelper.helper;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.by.telrino.adhelper.activity.SplashDoneCallback;
import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.by.telrino.adhelper.application.RequestApplication;
import com.telrino.appcollection.ui.activity.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import ad.AdTestSupport;
import ad.core.AdHelper;
import ad.core.MultiCallback;
import ad.core.OpenAdCallback;
import ad.core.OpenLayoutCallback;
import ad.report.AppConfig;
import com.by.telrino.adhelper.activity.ZySplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoopenAdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the shared ad state before each test; the flag values are passed to AdTestSupport
        // as they are.
        AdTestSupport.reset(true, 2 | 64);
    }

    /** The launcher waits for the init gate, shows the CSJ splash, and opens the main page when it closes. */
    @Test
    public void launcherShowsTheOpenAdThenTheMainPage() {
        ZySplashActivity.anyInstallCache = true;
        AppConfig.applyDynamicConfig("{\"csj\":{\"_$COOPEN\":\"887001\"}}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // Runs pending work for up to 8000 ms until the launcher starts another activity; that
        // intent must target the application's main activity class.
        assertTrue(AdTestSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 8000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(((RequestApplication) app).getMainActivityClass().getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertTrue(AdTestSupport.stats(), AdTestSupport.stats().contains("show DEFAULT_MODULE__$COOPEN"));
        assertTrue(CoopenAdManager.finished.get());
    }

    /** A splash that fails to load hands over to the next platform of the slot (KS first, then CSJ). */
    @Test
    public void aFailedSplashFallsBackToTheNextPlatform() {
        // Sets the order in which the slot's platforms are tried; the ks id "not-a-number" makes
        // that load fail, so the csj entry must show.
        DeviceInfo.adShowSort = new int[]{3, 1};
        AppConfig.applyDynamicConfig("{\"ks\":{\"_$COOPEN\":\"not-a-number\"},\"csj\":{\"_$COOPEN\":\"887001\"}}");
        AtomicInteger done = open(null);

        assertTrue(AdTestSupport.stats(), AdTestSupport.runUntil(() -> done.get() > 0, 5000));
        // Exactly one completion: the failure and the fallback together end the open ad once.
        assertEquals(1, done.get());
        String stats = AdTestSupport.stats();
        assertTrue(stats, stats.contains("load_error DEFAULT_MODULE__$COOPEN"));
        assertTrue(stats, stats.contains("show DEFAULT_MODULE__$COOPEN"));
    }

    /** The GDT and the HW splash each show and end the open ad. */
    @Test
    public void theGdtAndHuaweiSplashesShowAndEnd() {
        AppConfig.setFlag(1 | 128, true);
        for (String platform : new String[]{"tx", "hw"}) {
            // Records are cleared each round, so the show check only sees the current platform's
            // run.
            AdStatHelper.getInstance().records.clear();
            AppConfig.applyDynamicConfig("{\"" + platform + "\":{\"_$COOPEN\":\"7001\"}}");
            AtomicInteger done = open(null);
            assertTrue(platform, AdTestSupport.runUntil(() -> done.get() > 0, 3000));
            assertTrue(platform + AdTestSupport.stats(), AdTestSupport.stats().contains("show DEFAULT_MODULE__$COOPEN"));
        }
    }

    /** A slot that just failed is refused by AdCheck the next time: the open ad is done without a request. */
    @Test
    public void aSlotThatJustFailedIsRejectedByAdCheck() {
        AppConfig.applyDynamicConfig("{\"ks\":{\"_$COOPEN\":\"not-a-number\"}}");
        AtomicInteger first = open(null);
        assertTrue(AdTestSupport.runUntil(() -> first.get() > 0, 5000));
        // Same failing config again; the stats must hold a single request, because AdCheck stops
        // the second attempt first.
        AtomicInteger second = open(null);
        assertTrue(AdTestSupport.runUntil(() -> second.get() > 0, 5000));

        String stats = AdTestSupport.stats();
        assertEquals(stats, 1, count(stats, "request "));
        assertTrue(stats, stats.contains("load_error DEFAULT_MODULE__$COOPEN -10002"));
    }

    /** OpenLayoutCallback: inside the given layout; an SDK whose init never ends times out after the wait. */
    @Test
    public void anOpenAdInALayoutTimesOutWhenTheSdkNeverStarts() {
        AppConfig.applyDynamicConfig("{\"tx\":{\"_$COOPEN_NEW\":\"9001\"}}");
        // The SDK is initialised here, so open() skips its own init because AppConfig.sdkInited is
        // already set.
        AdSdkLauncher.initSdk(app);
        AppConfig.setFlag(1, true);
        FrameLayout layout = new FrameLayout(app);
        AtomicInteger done = open(layout);

        // Not done within 2500 ms but done within the next 3000 ms: the open ad ends by waiting,
        // exactly once, with no request recorded.
        assertFalse(AdTestSupport.runUntil(() -> done.get() > 0, 2500));
        assertTrue(AdTestSupport.stats(), AdTestSupport.runUntil(() -> done.get() > 0, 3000));
        assertEquals(1, done.get());
        assertFalse(AdTestSupport.stats().contains("request"));
    }

    private AtomicInteger open(FrameLayout layout) {
        AtomicInteger done = new AtomicInteger();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).create().get();
        // Initialises the SDK only when no earlier step has done so.
        if (!AppConfig.sdkInited) {
            AdSdkLauncher.initSdk(activity);
        }
        if (layout == null) {
            // onCallback starts the open ad at once; the MultiCallback built with 0 passes the end
            // on to the counter.
            new OpenAdCallback(AdHelper.InstanceHolder.instance, activity, new MultiCallback(0, (callback.AdCallback) done::incrementAndGet)).onCallback();
        } else {
            // SplashDoneCallback is given as a method reference, so each end of the layout open ad
            // increments the counter.
            SplashDoneCallback callback = done::incrementAndGet;
            new OpenLayoutCallback(AdHelper.InstanceHolder.instance, activity, layout, callback).onCallback();
        }
        return done;
    }

    /**
     * Counts occurrences, restarting one character after each match so overlapping ones count too:
     * "aaa" with "aa" gives 2.
     */
    private static int count(String text, String word) {
        int n = 0;
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1)) {
            n++;
        }
        return n;
    }
}
