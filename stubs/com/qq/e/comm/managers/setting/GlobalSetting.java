// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): privacy switches, kept in static fields.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static int personalizedState;
    private static boolean agreePrivacyStrategy;
    private static boolean agreeReadAndroidId;
    private static boolean agreeReadDeviceId;
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();

    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setAgreeReadAndroidId(boolean agree) {
        agreeReadAndroidId = agree;
    }

    public static void setAgreeReadDeviceId(boolean agree) {
        agreeReadDeviceId = agree;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo.clear();
        if (info != null) {
            privacyInfo.putAll(info);
        }
    }
}
