/*
 * Handler for a Boolean result. onSuccess gets the result, and both onFailure and onError end in
 * onFailure unless onError is overridden.
 */
package com.by.telrino.adhelper.https.cb;

public abstract class BooleanCallback {
    public abstract void onSuccess(Boolean result);

    public abstract void onFailure(int code, Throwable e);

    /**
     * Errors raised before a request is sent take the same path as failed requests.
     */
    public void onError(int code, Throwable e) {
        onFailure(code, e);
    }
}
