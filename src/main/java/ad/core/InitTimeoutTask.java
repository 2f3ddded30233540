/*
 * Drains the callbacks queued in AdHelper.pendingCallbacks once both init bits of
 * AdHelper.initFlags are set.
 */
package ad.core;

import callback.AdCallback;

import java.util.ArrayList;

/**
 * Ends the wait of AdHelper.preDelayInit. Kind 0 is the 1500 ms timeout: it counts both init bits
 * as set. Any other kind only checks the bits. Once both are set, every waiting callback runs
 * once, in the order it was queued. Run on the main thread.
 */
public final class InitTimeoutTask implements Runnable {
    public final int kind;

    public InitTimeoutTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // 3 is bits 1 and 2 together, so the timeout ends the wait even if neither init has
            // reported.
            AdHelper.initFlags |= 3;
        }
        if ((AdHelper.initFlags & 3) != 3 || AdHelper.pendingCallbacks == null) {
            return;
        }
        ArrayList<AdCallback> callbacks = AdHelper.pendingCallbacks;
        // The list is cleared before any callback runs, so a later task, or a callback that comes
        // back here, finds null and returns instead of running the queue twice.
        AdHelper.pendingCallbacks = null;
        for (AdCallback callback : callbacks) {
            callback.onCallback();
        }
    }
}
