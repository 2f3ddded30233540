package androidx.appcompat.app;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * This app's system-property probe (R8 moved it under this name): reads each property once and
 * keeps the value for the ROM checkers that share it.
 */
public final class n_2 {

    public final HashMap<String, String> cache;

    public n_2(int capacity) {
        cache = new HashMap<>(capacity);
    }

    /** The property value, or "" when it is unset or cannot be read. */
    public String get(String key) {
        String value = cache.get(key);
        if (value == null) {
            try {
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
