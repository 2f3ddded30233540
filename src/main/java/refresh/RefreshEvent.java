package refresh;

/**
 * EventBus event asking the main page to refresh.
 */
public final class RefreshEvent {
}
