// Stand-in for Umeng push's message entity (UMessage): the fields a handler reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String after_open = NOTIFICATION_GO_APP;
    public String title;
    public String text;
    /** The app's own payload (a JSON string for custom messages and custom actions). */
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
