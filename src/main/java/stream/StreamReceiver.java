package stream;

/**
 * A receiver of elements of type T.
 */
public interface StreamReceiver<T> {
}
