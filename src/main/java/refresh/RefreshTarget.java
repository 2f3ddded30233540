package refresh;

/**
 * What a refresh acts on.
 */
public interface RefreshTarget {
}
