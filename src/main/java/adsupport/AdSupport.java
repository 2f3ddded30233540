/*
 * Answers platform and channel questions from AppConfig. isSupported needs both the flag and a
 * successful init; isEnabled only matches the channel name.
 */
package adsupport;

import ad.report.AppConfig;

/**
 * Whether an ad platform can be used right now.
 */
public final class AdSupport {
    /**
     * The platform flag (1 GDT, 2 CSJ, 64 KS, 128 HW) is on and its SDK init succeeded.
     */
    public static boolean isSupported(int flag) {
        return AppConfig.hasFlag(flag) && AppConfig.isInitialized(flag);
    }

    /**
     * Whether the app runs on the named channel (e.g. "huawei").
     */
    public static boolean isEnabled(String name) {
        return AppConfig.isChannel(name);
    }
}
