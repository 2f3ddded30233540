/*
 * Contract for any object that exposes a StreamSource of T elements.
 */
package app.query;

import stream.StreamSource;

public interface ListQuerySource<T> {

    StreamSource<T> getList();
}
