/*
 * Covers the splash screen LauncherActivity and its hand-off to MainActivity. The cases are
 * first-run consent with its tick box and links, basic mode as an alternative to consent, refusing
 * twice, and a returning user whose config request fails. launch resets the ad test state to the
 * requested consent value before building the splash, so each test starts from a known state.
 * AdTestSupport.runUntil keeps checking a condition within a budget in milliseconds. startedMain
 * is the usual condition, and it keeps the matching intent so a test can then build MainActivity
 * from it.
 */
package com.telrino.appcollection.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.by.telrino.adhelper.activity.AgreementActivity;
import com.by.telrino.adhelper.activity.ZyBaseModeActivity;
import com.by.telrino.adhelper.helper.TestTabs;
import com.zy.app.audioprocess.AudioInit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ad.AdTestSupport;
import ad.report.AppConfig;
import apiserver.Answers;
import lorveno.util.PrefsStore;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Holds the last intent read by startedMain; it is only meaningful after startedMain has
     * returned true.
     */
    private Intent started;

    @After
    public void shippedTabs() {
        TestTabs.reset();
    }

    private LauncherActivity launch(boolean agreed) {
        // Reset happens before the build, so the splash reads the requested consent state during
        // setup.
        AdTestSupport.reset(agreed, 0);
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private boolean startedMain() {
        // getNextStartedActivity removes the intent it returns. Each call therefore sees a later
        // start, and starts that are not MainActivity are used up and skipped.
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
    }

    /**
     * The phrase must lie under a ClickableSpan. If no span covers its first character, the array
     * is empty and the [0] lookup throws.
     */
    private static void tapLink(TextView text, String phrase) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(phrase);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
    }

    /**
     * First run: agree needs the box ticked; then the choice is stored, the open ad (its slot from the server's
     * default config) shows and its end opens the main screen after the second-stage set-up, which shows its screen ad.
     */
    @Test
    public void agreeingWithTheBoxTickedOpensTheMainScreen() {
        // Starts the test server so the config request gets the default answer that supplies the
        // open ad's slot.
        Answers.server();
        TestTabs.use("wallpaper", "audio");
        // Cleared first: audio is a second-stage module, so the flag becomes true only once the
        // splash has run that stage.
        AudioInit.inited = false;
        LauncherActivity launcher = launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking agree before the box is ticked shows a hint and leaves the dialog open.
        dialog.findViewById(R.id.xkg).performClick();
        assertEquals("请先阅读并勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Ticks the box, then clicks agree again.
        dialog.findViewById(R.id.x6k).performClick();
        dialog.findViewById(R.id.xkg).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppConfig.isAgreed(null));
        // Allows up to 15 s for the open ad to show and end and for the main screen to start.
        assertTrue(AdTestSupport.runUntil(this::startedMain, 15000));
        assertTrue(launcher.isFinishing());
        assertTrue(AudioInit.inited);
        // The stats text is the failure message, so a miss shows what the ads actually did.
        assertTrue(AdTestSupport.stats(), AdTestSupport.stats().contains("show DEFAULT_MODULE__$COOPEN"));
        // Builds MainActivity from the captured intent, so it gets the same extras as the splash's
        // real start.
        Robolectric.buildActivity(MainActivity.class, started).setup();
        // The main screen's screen ad shows after setup, so it gets its own 5 s wait.
        assertTrue(AdTestSupport.runUntil(() -> AdTestSupport.stats().contains("show public_public_main_lscr"), 5000));
    }

    /** The links in the consent text open the user agreement, the privacy policy and, for a result, basic mode. */
    @Test
    public void consentLinksOpenTheirPages() {
        LauncherActivity launcher = launch(false);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.bx);
        ShadowActivity shadow = shadowOf(launcher);
        tapLink(message, "《用户协议》");
        Intent agreement = shadow.getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The type extra tells the agreement page which text to show: 0 here for the user
        // agreement, 1 below for the privacy policy.
        assertEquals(0, agreement.getIntExtra("type", -1));
        // The splash drops a second start of the same page within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapLink(message, "《隐私政策》");
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("type", -1));
        tapLink(message, "基础模式");
        ShadowActivity.IntentForResult mode = shadow.getNextStartedActivityForResult();
        assertEquals(ZyBaseModeActivity.class.getName(), mode.intent.getComponent().getClassName());
        // Basic mode is started for a result with request code 600.
        assertEquals(600, mode.requestCode);
    }

    /** Basic mode answers the splash with intent_mode 1: the splash stores it and goes on without consent. */
    @Test
    public void basicModeGoesOnWithoutConsent() {
        LauncherActivity launcher = launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapLink(dialog.findViewById(R.id.bx), "基础模式");
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        // Builds the basic-mode screen from the splash's own request intent, as the system would
        // start it.
        Activity mode = Robolectric.buildActivity(ZyBaseModeActivity.class, request.intent).setup().get();
        mode.findViewById(R.id.base_mode_basic).performClick();
        assertTrue(mode.isFinishing());
        // Drops the starts made so far, so startedMain only sees starts that follow the result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Passes the mode screen's result code and result intent back to the splash, as happens
        // when that screen closes.
        shadowOf(launcher).receiveResult(request.intent, shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
        assertFalse(dialog.isShowing());
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        assertTrue(store.getBoolean("sp_base_mode", false));
        // The first-install flag is cleared even though consent stays false.
        assertFalse(store.getBoolean("sp_first_install_start", true));
        assertFalse(AppConfig.isAgreed(null));
        assertTrue(AdTestSupport.runUntil(this::startedMain, 15000));
    }

    /** Refusing shows the simplified dialog; refusing again closes the splash and ends the app. */
    @Test
    public void refusingTwiceEndsTheApp() {
        LauncherActivity launcher = launch(false);
        Dialog first = ShadowDialog.getLatestDialog();
        // Refusing in the first dialog closes it and opens a second dialog with a simpler layout.
        first.findViewById(R.id.adn).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals(View.GONE, second.findViewById(R.id.xag).getVisibility());
        assertEquals(launcher.getString(R.string.t_1), ((TextView) second.findViewById(R.id.l68)).getText().toString());
        second.findViewById(R.id.adn).performClick();
        assertFalse(second.isShowing());
        assertTrue(launcher.isFinishing());
        // The process kill happens in a later main-looper step, so the looper is run for 300 ms
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Refusing stores nothing: the first-install flag still reads as its default, true.
        assertTrue(PrefsStore.SingletonHolder.DEFAULT_INSTANCE.getBoolean("sp_first_install_start", true));
    }

    /** A returning user gets no dialog; when the config request fails the splash still goes on to the main screen. */
    @Test
    public void returningUserGoesOnWhenTheConfigRequestFails() {
        // Saves the base URL and points it at local port 1, which refuses connections, so the
        // config request fails. The finally block restores the URL for later tests.
        String url = api.ApiClient.baseUrl;
        api.ApiClient.baseUrl = "http://127.0.0.1:1/";
        try {
            LauncherActivity launcher = launch(true);
            // launch(true) marks consent as given, so no dialog is ever created.
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(AdTestSupport.runUntil(this::startedMain, 15000));
            assertTrue(launcher.isFinishing());
        } finally {
            api.ApiClient.baseUrl = url;
        }
    }
}
