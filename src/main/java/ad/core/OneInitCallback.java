/*
 * Marks one init bit and posts a check that may release the waiting callbacks.
 */
package ad.core;

import callback.AdCallback;
import lorveno.util.CoreUtil;

/**
 * Sets init bit 1 of AdHelper.preDelayInit (the other SDKs' pre-init has ended). Calling it
 * again changes nothing.
 */
public final class OneInitCallback implements AdCallback {
    @Override
    public final void onCallback() {
        AdHelper.initFlags |= 1;
        // Kind 1 only checks, so the queue is released only if bit 2 is already set as well.
        CoreUtil.ThreadUtil.runOnMainThread(new InitTimeoutTask(1));
    }
}
