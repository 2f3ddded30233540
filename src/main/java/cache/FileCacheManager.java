/*
 * Keeps request tags in a static concurrent queue. hasTag scans the whole queue, and a tag added
 * twice is held twice.
 */
package cache;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Tags of the requests whose responses are still being cached.
 */
public final class FileCacheManager {

    public static final Collection<String> tags = new ConcurrentLinkedQueue<>();

    public static boolean hasTag(String tag) {
        return tags.contains(tag);
    }
}
