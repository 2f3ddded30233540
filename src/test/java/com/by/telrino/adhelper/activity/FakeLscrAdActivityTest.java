/*
 * Drives the ad helper with fake ads switched on and checks the two fake surfaces it shows. setUp
 * resets the ad state, then presses the developer page's fake_ad switch, because the reset leaves
 * fake ads off. After that it starts the ad SDK and builds a host activity. The screen-ad test
 * follows the started intent into FakeLscrAdActivity and tracks AdLoadState.loadable through the
 * page's life. The info-flow test reads the AdFixLayout the helper adds to a container.
 */
package com.by.telrino.adhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.by.telrino.adhelper.helper.AdLoadState;
import com.by.telrino.adhelper.view.AdFixLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.AdTestSupport;
import ad.core.AdHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FakeLscrAdActivityTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdTestSupport.reset(true, 0);
        // Fake ads are off after the reset; the developer page's switch turns them on.
        ZyDeveloperActivityTest.press(ZyDeveloperActivityTest.page(), "fake_ad");
        AdSdkLauncher.initSdk(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** With fake ads on, the screen ad is the fake page, which takes a click and holds the gate until it is closed. */
    @Test
    public void theFakeScreenAdPageShowsAndCloses() {
        // The screen ad does not draw in place; it starts an activity, which is taken here from
        // the application's queue of started activities.
        AdHelper.InstanceHolder.instance.withModule("public", "public_main_lscr").showSplashScreen(activity, 300, 300);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FakeLscrAdActivity.class.getName(), started.getComponent().getClassName());
        // While this page is up, loadable reads false, and it returns to true only after the close
        // button finishes the page.
        assertFalse(AdLoadState.loadable.get());

        FakeLscrAdActivity page = Robolectric.buildActivity(FakeLscrAdActivity.class, started).setup().get();
        TextView message = page.findViewById(R.id.tv_msg);
        assertTrue(message.getText().toString(), message.getText().toString().contains("FAKE_"));
        page.findViewById(R.id.fl_lscr).performClick();
        // A click on the ad area is counted in the ad stats text.
        assertTrue(AdTestSupport.stats(), AdTestSupport.stats().contains("click "));
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        assertTrue(AdLoadState.loadable.get());
    }

    /** With fake ads on, an info-flow frame shows the fake ad view, and "not interested" hides the frame. */
    @Test
    public void theFakeInfoFlowAdShowsAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdHelper.InstanceHolder.instance.withModule("setting", "setting_issue").showInfoFlow(activity, container, null);
        AdFixLayout layout = (AdFixLayout) container.getChildAt(0);
        TextView message = layout.findViewById(R.id.tv_msg);
        assertTrue(message.getText().toString(), message.getText().toString().contains("FAKE_"));
        // The fake text carries the module and position joined as setting_setting_issue.
        assertTrue(message.getText().toString().contains("setting_setting_issue"));

        layout.findViewById(R.id.iv_close).performClick();
        // The close button hides the whole AdFixLayout, not only the message inside it.
        assertEquals(View.GONE, layout.getVisibility());
    }
}
