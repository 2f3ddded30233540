/*
 * Each obtain call makes a fresh EventBusLink; nothing is cached or shared between calls.
 */
package event;

/**
 * Hands out the links that pair with queued requests in DtokenManager.
 */
public final class AppEventBus {

    public static EventBusLink obtain() {
        return new EventBusLink();
    }
}
