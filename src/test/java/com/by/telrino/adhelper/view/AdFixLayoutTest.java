/*
 * Shows info-flow ads through AdHelper and checks where they land: the feedback page puts one
 * AdFixLayout with the ad into its ad frame, and failing slots fall back until the last one
 * reports onFail. setUp resets the ad state, initialises the SDK and waits up to a second for both
 * inits.
 */
package com.by.telrino.adhelper.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.telrino.appcollection.ui.activity.IssueHelpActivity;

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
import adcache.AdCacheHelper;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdFixLayoutTest {
    @Before
    public void setUp() {
        AdTestSupport.reset(true, 2 | 64);
        AdSdkLauncher.initSdk(RuntimeEnvironment.getApplication());
        AdTestSupport.runUntil(() -> AppConfig.isInitDone(2) && AppConfig.isInitDone(64), 1000);
    }

    /** The feedback page shows its info-flow ad in an AdFixLayout inside its ad frame. */
    @Test
    public void theFeedbackPageShowsAnInfoFlowAd() {
        AppConfig.applyDynamicConfig("{\"csj\":{\"setting_issue\":\"945001\"}}");
        IssueHelpActivity page = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        ViewGroup frame = page.findViewById(R.id.fl_ad);

        assertTrue(AdTestSupport.runUntil(() -> AdTestSupport.stats().contains("show setting_setting_issue"), 3000));
        // The ad frame's first child is the AdFixLayout holding one ad view, and the loaded ad
        // stays cached under its slot id.
        AdFixLayout layout = (AdFixLayout) frame.getChildAt(0);
        assertEquals(1, layout.getChildCount());
        assertTrue(AdCacheHelper.INSTANCE.cachedAds.containsKey("945001"));
    }

    /** A slot whose load fails hands over to the next one; when the last fails too, the caller hears onFail. */
    @Test
    public void failedSlotsFallBackAndFinallyFail() {
        DeviceInfo.adShowSort = new int[]{3, 1};
        // k1 has a csj fallback after its failing ks id, while k2 has only the ks id "y", so k2
        // runs out and calls onFail once while k1 shows.
        AppConfig.applyDynamicConfig("{\"ks\":{\"k1\":\"x\",\"k2\":\"y\"},\"csj\":{\"k1\":\"945002\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        AtomicInteger failed = new AtomicInteger();
        AdHelper.InstanceHolder.instance.withModule("m", "k1").showInfoFlow(activity, first, failed::incrementAndGet);
        AdHelper.InstanceHolder.instance.withModule("m", "k2").showInfoFlow(activity, second, failed::incrementAndGet);

        assertTrue(AdTestSupport.runUntil(() -> failed.get() > 0 && AdTestSupport.stats().contains("show m_k1"), 3000));
        assertEquals(1, failed.get());
        // Both frames got a container; only the first holds an ad view.
        assertEquals(1, ((ViewGroup) first.getChildAt(0)).getChildCount());
        assertEquals(0, ((ViewGroup) second.getChildAt(0)).getChildCount());
    }
}
