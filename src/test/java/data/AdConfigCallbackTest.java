/*
 * Robolectric tests that start LauncherActivity against the test API server and check what its
 * config reply leaves in static app state: the platform flags and their initialization, the dialog
 * switch, the server time, the ad slots stored under SP_DYNAMIC_ADS, and the open ad's recorded
 * show. setUp clears that static state, so a value seen afterwards came from this launch. tearDown
 * puts the shared server's switches and dynamicAds back, so later tests get its usual replies. The
 * second test checks that a first start after an update never asks for the config.
 */
package data;

import android.app.Application;
import android.content.Intent;

import com.by.telrino.adhelper.application.RequestApplication;
import com.telrino.appcollection.ui.activity.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.AdTestSupport;
import ad.report.AppConfig;
import apiserver.Answers;
import apiserver.ApiServer;
import lorveno.util.PrefsStore;
import time.TimeSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdConfigCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * The server's own dynamicAds, saved so that tearDown can restore it after a test replaces it.
     */
    private String ads;

    @Before
    public void setUp() {
        server = Answers.server();
        ads = server.dynamicAds;
        AdTestSupport.reset(true, 0);
        AppConfig.dynamicConfigLoaded = false;
        // Starting from null makes the non-null check after launch prove that the config reply set
        // the server time.
        TimeSync.serverDate = null;
    }

    @After
    public void tearDown() {
        server.switches.put("tx", 1);
        server.switches.put("ks", 1);
        server.switches.put("h", 1);
        server.switches.put("dialog", 0);
        server.dynamicAds = ads;
    }

    /** The splash's config switches the platforms and hands over the ad slots the open ad then uses. */
    @Test
    public void theServerConfigDrivesTheOpenAd() {
        server.switches.put("tx", 0);
        server.switches.put("ks", 0);
        server.switches.put("h", 0);
        server.switches.put("dialog", 1);
        // Only one csj slot is given; the test then expects it under platformSlots key 1 and
        // expects the open ad to show it.
        server.dynamicAds = "{\"csj\":{\"_$COOPEN\":\"887002\"}}";
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // Waits until the launcher starts its next activity, which comes after the config has been
        // handled.
        assertTrue(AdTestSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(((RequestApplication) app).getMainActivityClass().getName(), next.getComponent().getClassName());
        assertTrue(AppConfig.hasFlag(2) && AppConfig.isInitialized(2));
        assertFalse(AppConfig.hasFlag(1) || AppConfig.hasFlag(64) || AppConfig.hasFlag(128));
        assertFalse(AppConfig.showDialog);
        assertNotNull(TimeSync.serverDate);
        assertEquals("887002", AppConfig.platformSlots.get(1).get("_$COOPEN"));
        assertEquals(server.dynamicAds, PrefsStore.SingletonHolder.DEFAULT_INSTANCE.getString("SP_DYNAMIC_ADS"));
        // stats() doubles as the failure message, so a failing run prints what was recorded.
        assertTrue(AdTestSupport.stats(), AdTestSupport.stats().contains("show DEFAULT_MODULE__$COOPEN"));
        assertTrue(launcher.isFinishing());
    }

    /** The first start after an install or update goes on after a short wait, without asking for the config. */
    @Test
    public void theFirstStartAfterAnUpdateAsksNoConfig() {
        // Marks the package as just updated, so the launch takes the first-start path. The
        // app/config hit count is read before launching, so an unchanged count afterwards shows
        // that no request went out.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1_000L;
        int asked = server.hits.getOrDefault("app/config", 0);
        Robolectric.buildActivity(LauncherActivity.class).setup();

        assertTrue(AdTestSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        assertEquals(asked, (int) server.hits.getOrDefault("app/config", 0));
    }
}
