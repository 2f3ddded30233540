package app.priority;

/**
 * An item that a Binder places by priority.
 */
public interface PriorityItem {
}
