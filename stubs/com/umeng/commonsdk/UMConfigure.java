// Stand-in for Umeng common (UMConfigure): no network; makes up the device ids (OAID, Umeng id) once per run.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public final class UMConfigure {

    public static String oaid;
    public static String umid;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    /**
     * Nothing is started or kept here, while the real init starts Umeng's reporting.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /** Uses the key and channel given to preInit. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    /** The device's OAID: a made-up id, the same for the whole run, given to the listener at once. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
        }
        if (listener != null) {
            listener.onGetOaid(oaid);
        }
    }

    /** Umeng's 24-character device id: made up once per run. */
    public static String getUMIDString(Context context) {
        if (umid == null) {
            // A UUID without its dashes has 32 hex digits, and the first 24 are kept.
            umid = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        }
        return umid;
    }
}
