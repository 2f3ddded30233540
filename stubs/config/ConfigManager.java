// Stand-in for the collection's stored remote config: an in-memory map that clear empties.
package config;

import java.util.HashMap;
import java.util.Map;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public final Map<String, String> values = new HashMap<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
