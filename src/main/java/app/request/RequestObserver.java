package app.request;

/**
 * Marks an observer of request responses.
 */
public interface RequestObserver {
}
