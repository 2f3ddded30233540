/*
 * Sends the splash's config request straight through ApiRequester, with a ConfigCallback and
 * ApiClient's shared params and headers. It then waits for the callback and checks that the
 * server's reply reached static app state.
 */
package network;

import com.by.telrino.adhelper.helper.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.report.AppConfig;
import apiserver.Answers;
import apiserver.ApiServer;
import callback.CallbackAdapter;
import lorveno.util.PrefsStore;
import time.TimeSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigCallbackTest {
    /** The splash's config request, as ZySplashActivity sends it: the server's switches, time, ps and i land in the app. */
    @Test
    public void splashConfigIsApplied() {
        ApiServer server = Answers.server();
        // With csj switched off, flag 2 must be clear after the reply while flag 1 is set.
        server.switches.put("csj", 0);
        // A blocked name reaches DeviceInfo.blockPattern, which then finds it inside a qualified
        // class name.
        server.blocked.add("BlockerView");
        String ads = server.dynamicAds;
        server.dynamicAds = "{\"slots\":[]}";
        try {
            // A one-slot array, so the anonymous callback can flip it and Answers.await can poll
            // it.
            final boolean[] done = {false};
            ApiClient client = ApiClient.Holder.INSTANCE;
            ApiRequester.request(new ConfigCallback(new CallbackAdapter() {
                @Override
                public void onCallback() {
                    done[0] = true;
                }
            }), client.params, false, client.headers, client.extraHeaders, null);
            Answers.await(() -> done[0]);
            assertFalse(AppConfig.hasFlag(2));
            assertTrue(AppConfig.hasFlag(1));
            assertNotNull(TimeSync.serverDate);
            assertTrue(DeviceInfo.blockPattern.matcher("a.BlockerView").find());
            assertEquals("{\"slots\":[]}", PrefsStore.SingletonHolder.DEFAULT_INSTANCE.getString("SP_DYNAMIC_ADS"));
        } finally {
            server.switches.put("csj", 1);
            server.blocked.clear();
            server.dynamicAds = ads;
        }
    }
}
