/*
 * Stores a received non-null dtoken if it differs from the current one, then sets DtokenManager
 * ready and drains it, so each reply starts the next queued request.
 */
package com.by.telrino.adhelper.helper;

public final class DtokenCallbackImpl implements DtokenManager.DtokenCallback {
    public void onDtokenReceived(String dtoken) {
        if (dtoken != null) {
            if (!dtoken.equals(DtokenManager.getDtoken())) {
                DtokenManager.dtoken = dtoken;
            }
        }
        DtokenManager.ready.set(true);
        DtokenManager.drainPendingTasks();
    }
}
