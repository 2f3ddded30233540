package tracker;

/**
 * The style of the app's toasts (see lifecycle.AppHelper).
 */
public interface Tracker {
}
