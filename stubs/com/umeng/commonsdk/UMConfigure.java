// Stand-in for Umeng common (UMConfigure): no network; keeps the settings and init state it is given.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static String appKey;
    public static String channel;
    public static String pushSecret;
    public static boolean preInited;
    public static boolean inited;
    public static boolean policyGranted;
    public static boolean logEnabled;
    public static boolean processEvent;
    public static boolean encryptEnabled;
    public static String oaid;
    public static String umid;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInited = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.pushSecret = pushSecret;
        inited = true;
    }

    /** Uses the key and channel given to preInit. */
    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.pushSecret = pushSecret;
        inited = true;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    /** The device's OAID: a made-up id, the same for the whole run, given to the listener at once. */
    public static void getOaid(Context context, com.umeng.commonsdk.listener.OnGetOaidListener listener) {
        if (oaid == null) {
            oaid = java.util.UUID.randomUUID().toString();
        }
        if (listener != null) {
            listener.onGetOaid(oaid);
        }
    }

    /** Umeng's 24-character device id: made up once per run. */
    public static String getUMIDString(Context context) {
        if (umid == null) {
            umid = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        }
        return umid;
    }
}
