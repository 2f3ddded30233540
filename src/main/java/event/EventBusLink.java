/*
 * dispatch calls the consumer synchronously, on the caller's thread, with this link as the value.
 * Any exception from the consumer is rethrown wrapped in an IllegalStateException, so checked
 * exceptions escape without a throws clause.
 */
package event;

import io.reactivex.functions.Consumer;
import tasks.ApiHeaders;

/**
 * Queued beside a request in DtokenManager: its dispatch signals the consumer at once, so the
 * request it pairs with is sent.
 */
public final class EventBusLink implements ApiHeaders {

    @Override
    public void dispatch(Consumer<Object> consumer) {
        try {
            consumer.accept(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
