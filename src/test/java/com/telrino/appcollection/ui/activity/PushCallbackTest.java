/*
 * Follows a push from registration to the screen it opens. The splash starts push registration and
 * the test waits for the device token. MainActivity is then set up so its push callback is in
 * place, and each delivered or clicked message is judged by the activity it starts. The channel
 * field in the custom JSON chooses the target page.
 */
package com.telrino.appcollection.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.by.telrino.adhelper.helper.TestTabs;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zy.app.expresstracking.ui.menu.activity.MyExpressActivity;
import com.zy.app.expresstracking.ui.menu.activity.OrderSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.AdTestSupport;
import apiserver.Answers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushCallbackTest {
    @After
    public void shippedTabs() {
        TestTabs.reset();
    }

    /**
     * Runs the main looper first so work posted by the push callback happens, then takes the next
     * started intent.
     */
    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** With the express tab shown, the start's push registration (the manifest's push secret) and pushed messages reach the main screen's PushCallback: a parcel opens its order page, anything else the parcel list. */
    @Test
    public void pushedParcelOpensItsPage() {
        Answers.server();
        TestTabs.use("vipexpress", "setting");
        // Clears the listeners and token left by earlier tests, so the wait below sees only this
        // start's registration.
        UMengHelper.listenerSet.clear();
        UMengHelper.deviceToken = null;
        // Consent is given, so the splash goes straight on with no dialog.
        AdTestSupport.reset(true, 0);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertTrue(AdTestSupport.runUntil(() -> UMengHelper.deviceToken != null, 15000));
        Robolectric.buildActivity(MainActivity.class).setup();
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(agent.getRegistrationId(), UMengHelper.deviceToken);
        // Drops the starts made by the splash and the main screen, so started() returns only the
        // intent the push causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        UMessage parcel = new UMessage();
        // A custom display type with channel 1 and a number must open OrderSearchActivity,
        // carrying that number as its extra.
        parcel.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        parcel.custom = "{\"channel\":\"1\",\"number\":\"SF1001\"}";
        agent.deliverMessage(parcel);
        Intent order = started();
        assertEquals(OrderSearchActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SF1001", order.getStringExtra("number"));

        UMessage tapped = new UMessage();
        // A clicked notification set to go custom uses its JSON too; channel 2 with no number
        // opens MyExpressActivity.
        tapped.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        tapped.custom = "{\"channel\":\"2\"}";
        agent.clickNotification(tapped);
        assertEquals(MyExpressActivity.class.getName(), started().getComponent().getClassName());
    }
}
