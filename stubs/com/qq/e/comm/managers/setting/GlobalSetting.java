// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): privacy switches (not used).
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    /**
     * Every switch in this stub is dropped, unlike the real SDK.
     */
    public static void setPersonalizedState(int state) {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
    }

    public static void setAgreeReadAndroidId(boolean agree) {
    }

    public static void setAgreeReadDeviceId(boolean agree) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }
}
