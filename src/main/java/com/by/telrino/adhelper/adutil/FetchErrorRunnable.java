/*
 * Carries the error code and throwable of a failed key fetch and, when run, passes both to the
 * callback's onError; the callback must be non-null, and the run does nothing else.
 */
package com.by.telrino.adhelper.adutil;

import com.by.telrino.adhelper.helper.GetKCache;

/**
 * Hands a failed key fetch to its callback, on the thread the dispatcher runs it on.
 */
public final class FetchErrorRunnable implements Runnable {
    public final int code;
    public final GetKCache.FetchCallback callback;
    public final Throwable error;

    public FetchErrorRunnable(int code, GetKCache.FetchCallback callback, Throwable error, int kind) {
        this.code = code;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onError(code, error);
    }
}
