package listener;

/**
 * Base of the refresh header callbacks.
 */
public interface BaseInterface {
}
