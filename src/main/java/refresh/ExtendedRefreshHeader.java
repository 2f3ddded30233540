/*
 * Extends RefreshHeader with a no-more-data callback that takes a reset flag and returns a
 * boolean.
 */
package refresh;

public interface ExtendedRefreshHeader extends RefreshHeader {
    boolean onNoMoreData(boolean reset);
}
