/*
 * Contract for any object that can hand out an ExtendedRefreshHeader.
 */
package app.contracts;

import refresh.ExtendedRefreshHeader;

public interface SourceProvider {

    ExtendedRefreshHeader getSource();
}
