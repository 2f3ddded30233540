/*
 * isFinish tells whether this waiter is done; obtain hands it one ad.
 */
package adcache;

import admodel.AdItem;

/**
 * Waits in the ad cache for one ad.
 */
public interface AdObtainCallback {
    boolean isFinish();

    void obtain(AdItem item);
}
