package stream;

/**
 * A source of elements of type T.
 */
public interface StreamSource<T> {
}
