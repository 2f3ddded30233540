/*
 * Holds one Registry whose pending set is a concurrent key set, so threads can add, remove and
 * test paths without locking of their own.
 */
package app.cache;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of downloaded files; registry.pending holds the paths still being written.
 */
public final class CacheManager {

    public final Registry registry = new Registry();

    public static final class Registry {
        public final Set<String> pending = ConcurrentHashMap.newKeySet();
    }
}
