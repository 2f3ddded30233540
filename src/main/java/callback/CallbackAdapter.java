/*
 * Both hooks do nothing unless a subclass overrides them.
 */
package callback;

/**
 * Callback with no-op hooks; subclasses override the ones they need.
 */
public class CallbackAdapter {

    public void onCallback() {
    }

    public void onEvent() {
    }
}
