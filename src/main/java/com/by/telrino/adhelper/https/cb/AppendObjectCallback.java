/*
 * A subclass implements both methods. T is the type of the success result.
 */
package com.by.telrino.adhelper.https.cb;

/**
 * Result of appending to a remote object (a log file).
 */
public abstract class AppendObjectCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, Throwable e);
}
