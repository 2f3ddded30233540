package lifecycle;

/**
 * Shows toasts over the foreground screen that ActivityTracker keeps.
 */
public final class ForegroundWatcher {
}
