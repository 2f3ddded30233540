/*
 * Has one no-argument method, so a lambda can implement it; CloseCallback maps it onto its close.
 */
package callback;

/**
 * Told when an info-flow ad cannot be shown in its container.
 */
public interface AdFailCallback {
    void onFail();
}
