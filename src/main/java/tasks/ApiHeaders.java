/*
 * Single-method interface: an implementation decides when, and on which thread, to call the given
 * consumer.
 */
package tasks;

import io.reactivex.functions.Consumer;

/**
 * The link queued in DtokenManager.taskStack beside each request of pageStack: dispatch hands the
 * consumer its signal, on which DtokenManager sends the paired request with the current dtoken.
 */
public interface ApiHeaders {
    void dispatch(Consumer<Object> consumer);
}
