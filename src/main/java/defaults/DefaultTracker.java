package defaults;

import tracker.Tracker;

/**
 * The default toast style.
 */
public final class DefaultTracker implements Tracker {
}
