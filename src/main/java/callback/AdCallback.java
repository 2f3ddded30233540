/*
 * Has a single no-argument method, so a lambda can implement it.
 */
package callback;

/**
 * One-shot "done" callback of the ad library (init finished, OAID ready, id fetched ...).
 */
public interface AdCallback {
    void onCallback();
}
