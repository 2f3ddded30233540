/*
 * Subclasses implement both methods. The success result arrives as Object, so callers cast it
 * themselves.
 */
package com.by.telrino.adhelper.https.cb;

/**
 * Untyped result of an API request: the response body, or an error code with its cause.
 */
public abstract class ZYBaseCallback {
    public abstract void onSuccess(Object result);

    public abstract void onError(int code, Throwable e);
}
