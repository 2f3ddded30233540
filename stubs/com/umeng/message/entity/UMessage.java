// Stand-in for Umeng push's message entity (UMessage): the fields a handler reads.
package com.umeng.message.entity;

public class UMessage {
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    /** "notification" unless set to DISPLAY_TYPE_CUSTOM. */
    public String display_type = "notification";
    /** "go_app" (open the app) unless set to NOTIFICATION_GO_CUSTOM. */
    public String after_open = "go_app";
    /** The app's own payload (a JSON string for custom messages and custom actions). */
    public String custom;
}
