/*
 * A StreamReceiver that can also test a single element and return a boolean.
 */
package app.query;

import stream.StreamReceiver;

public interface PredicateQuery<T> extends StreamReceiver<T> {

    boolean test(T obj);
}
