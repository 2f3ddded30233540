/*
 * Extends BaseQuery with a method that maps one int index to another.
 */
package app.query;

public interface IndexedQuery<T> extends BaseQuery<T> {

    int resolveIndex(int ix);
}
