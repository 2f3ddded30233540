package app.query;

/**
 * Base of the query interfaces: a source of elements of type T.
 */
public interface BaseQuery<T> {
}
