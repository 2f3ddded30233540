/*
 * Checks the home button on the feedback-sent page: it starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, so the running main screen is reused, and it finishes the sent page
 * itself.
 */
package com.telrino.appcollection.ui.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendSuccessActivityTest {
    /** "Back to home" returns to the main screen already running and closes the sent page. */
    @Test
    public void backToHome() {
        SendSuccessActivity page = Robolectric.buildActivity(SendSuccessActivity.class).setup().get();
        page.binding.ivGoMain.performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking keeps only the clear-top bit, so other flags set on the intent do not affect the
        // check.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }
}
