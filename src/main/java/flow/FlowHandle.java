package flow;

/**
 * A handle on a running flow of elements.
 */
public interface FlowHandle {
}
