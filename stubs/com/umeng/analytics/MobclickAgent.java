// Stand-in for Umeng analytics (MobclickAgent): no network; every event is kept in EVENTS for tests to read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {

    public enum PageMode { AUTO }

    /** One reported event: its id and its parameters (empty for onEvent). */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = params;
        }
    }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event(eventId, new HashMap<String, Object>()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        EVENTS.add(new Event(eventId, params == null ? new HashMap<String, Object>() : new HashMap<>(params)));
    }

    /**
     * Umeng saves its pending data here, but this stub holds nothing to save.
     */
    public static void onKillProcess(Context context) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
