/*
 * Subclasses implement both methods. The success result arrives untyped, as Object.
 */
package com.by.telrino.adhelper.https.cb;

/**
 * Result of uploading a whole remote object (the packed logs).
 */
public abstract class PutObjectCallback {
    public abstract void onSuccess(Object result);

    public abstract void onFailure(int code, Throwable e);
}
