/*
 * Marks the Umeng init bit and posts the same release check as OneInitCallback.
 */
package ad.core;

import callback.AdCallback;
import lorveno.util.CoreUtil;

/**
 * Sets init bit 2 of AdHelper.preDelayInit (the Umeng init has ended or was skipped). It may be
 * called twice on the huawei channel; the second call changes nothing.
 */
public final class UmengInitCallback implements AdCallback {
    @Override
    public final void onCallback() {
        AdHelper.initFlags |= 2;
        // Kind 2 only checks, so the wait ends here only if bit 1 is already set; otherwise
        // OneInitCallback or the timeout ends it.
        CoreUtil.ThreadUtil.runOnMainThread(new InitTimeoutTask(2));
    }
}
