/*
 * onFail is a default that calls onAdClose, so implementers write only onAdClose.
 */
package callback;

/**
 * An info-flow ad was closed. An ad that is off or fails is treated as closed.
 */
public interface CloseCallback extends AdFailCallback {
    void onAdClose();

    @Override
    default void onFail() {
        onAdClose();
    }
}
