package guide;

import tracker.Tracker;

/**
 * The toast style the app sets after start.
 */
public final class GuideShownEvent implements Tracker {
}
