package listener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Base of the refresh header callbacks: the served SmartRefreshLayout's header contract, so a
 * refresh.RefreshHeader can be set as the header of a SmartRefreshLayout.
 */
public interface BaseInterface extends RefreshHeader {
}
