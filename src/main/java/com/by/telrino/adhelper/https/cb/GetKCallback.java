/*
 * Result handler for a GetK key request: the key on success, otherwise a code and cause.
 */
package com.by.telrino.adhelper.https.cb;

import com.by.telrino.adhelper.https.entity.GetK;

public abstract class GetKCallback {
    public abstract void onSuccess(GetK key);

    public abstract void onError(int code, Throwable e);
}
