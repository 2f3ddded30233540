/*
 * Passes each tag and message straight to CoreUtil.logInfo, adding nothing.
 */
package config;

import lorveno.util.CoreUtil;

/**
 * The ad SDKs' init log.
 */
public final class AdLog {
    public static void write(String tag, String message) {
        CoreUtil.logInfo(tag, message);
    }
}
