package com.telrino.appcollection.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.by.telrino.adhelper.helper.OaidListenerHolder;
import com.by.telrino.adhelper.helper.TestTabs;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.helper.UmengPushHelper;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushCallbackTest {
    @After
    public void shippedTabs() {
        TestTabs.reset();
    }

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** With the express tab shown, push registration and pushed messages reach the main screen's PushCallback: a parcel opens its order page, anything else the parcel list. */
    @Test
    public void pushedParcelOpensItsPage() {
        TestTabs.use("vipexpress", "setting");
        UMengHelper.listenerSet.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        UmengPushHelper.initPush(RuntimeEnvironment.getApplication(), new OaidListenerHolder(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(UMengHelper.deviceToken);
        assertEquals(agent.getRegistrationId(), UMengHelper.deviceToken);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        UMessage parcel = new UMessage();
        parcel.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        parcel.custom = "{\"channel\":\"1\",\"number\":\"SF1001\"}";
        agent.deliverMessage(parcel);
        Intent order = started();
        assertEquals(OrderSearchActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SF1001", order.getStringExtra("number"));

        UMessage tapped = new UMessage();
        tapped.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        tapped.custom = "{\"channel\":\"2\"}";
        agent.clickNotification(tapped);
        assertEquals(MyExpressActivity.class.getName(), started().getComponent().getClassName());
    }
}
