/*
 * Builds tab config JSON from the given tab ids and parses it into UIHelper.tabs, so the app shows
 * exactly those tabs in that order; reset() clears UIHelper's tab fields so the shipped asset is
 * used again.
 */
package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.https.entity.Tabs;
import com.google.gson.Gson;

/**
 * Test helper: a tab config of the given tabs (shown, in this order) in place of the shipped one,
 * and back to the shipped asset.
 */
public final class TestTabs {
    private TestTabs() {
    }

    public static void use(String... tids) {
        StringBuilder json = new StringBuilder("{\"tabs\":{\"children\":[");
        for (int i = 0; i < tids.length; i++) {
            // Each tab is shown with its order equal to its index, and btn and layout set to -1:
            // use("a","b") gives a at 0 and b at 1.
            json.append(i == 0 ? "" : ",").append("{\"tid\":\"").append(tids[i])
                    .append("\",\"show\":{\"value\":1},\"order\":{\"value\":").append(i).append("},\"btn\":-1,\"layout\":-1}");
        }
        // Clears the derived child lists as well, so they are rebuilt from the new tabs.
        reset();
        UIHelper.tabs = new Gson().fromJson(json.append("]}}").toString(), Tabs.class);
    }

    public static void reset() {
        UIHelper.tabs = null;
        UIHelper.allChildren = null;
        UIHelper.visibleChildren = null;
    }
}
