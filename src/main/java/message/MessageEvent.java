package message;

/**
 * A message for the main screen.
 */
public final class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
