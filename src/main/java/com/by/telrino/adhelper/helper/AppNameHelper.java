/*
 * Returns a fixed application name, built anew on each call from a byte array decoded with the
 * platform default charset, next to nested reporting helper types.
 */
package com.by.telrino.adhelper.helper;

public final class AppNameHelper {

    public static String appName() {
        return new String(new byte[]{122, 121, 97, 112, 112});
    }

    public final String getConfigValue() {
        throw null;
    }

    public final class Reporter {
        public final void report(KeyValue param, String value) {
            throw null;
        }
    }

    public static final class KeyValue {
        public KeyValue(String key, String value) {
        }
    }
}
