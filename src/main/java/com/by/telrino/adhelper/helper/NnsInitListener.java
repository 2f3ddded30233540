/*
 * Waits for the Zmd SDK to finish starting and then posts the given callback, wrapped in a
 * DelayedRunnable with argument 6, to the main thread. A null callback means completion is only
 * logged.
 */
package com.by.telrino.adhelper.helper;

import com.syraria.nns.zmd.InitCompleteListener;

import delay.DelayedRunnable;
import lorveno.util.CoreUtil;

public final class NnsInitListener implements InitCompleteListener {

    public final ZmdHelper.InitCallback callback;

    @Override
    public final void initComplete() {
        ZmdHelper.InitCallback cb = callback;
        CoreUtil.logInfo("UMengNNSHelper", "NNSIE");
        if (cb != null) {
            CoreUtil.ThreadUtil.runOnMainThread(new DelayedRunnable(6, cb));
        }
    }

    public NnsInitListener(OaidListenerHolder oaidCallback) {
        callback = oaidCallback;
    }
}
