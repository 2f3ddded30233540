/*
 * Reads Android system properties by reflection on android.os.SystemProperties and caches each
 * result by key, including misses stored as "".
 */
package app.rom;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Reads each system property once and keeps the value for the ROM checkers that share it.
 */
public final class SystemPropertyProbe {

    /**
     * Also holds "" for unset keys, so a missing property is looked up only once.
     */
    public final HashMap<String, String> cache;

    public SystemPropertyProbe(int capacity) {
        cache = new HashMap<>(capacity);
    }

    /** The property value, or "" when it is unset or cannot be read. */
    public String get(String key) {
        String value = cache.get(key);
        if (value == null) {
            try {
                // Resolved again on every cache miss. Any failure, such as the class not being
                // found, lands in the catch and is cached as "".
                Method m = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                value = (String) m.invoke(null, key);
            } catch (Throwable e) {
                value = null;
            }
            if (value == null) value = "";
            cache.put(key, value);
        }
        return value;
    }
}
