package message;

/**
 * A message for the main screen.
 */
public final class MessageEvent {
}
