/*
 * A single-method sink: post hands a Runnable to the implementation, which chooses where it runs.
 */
package dispatch;

/**
 * Where request results are delivered (e.g. the main thread).
 */
public interface ApiHeaders {
    void post(Runnable runnable);
}
