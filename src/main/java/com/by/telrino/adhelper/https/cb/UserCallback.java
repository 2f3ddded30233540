/*
 * Result handler for a user request: a UserBean on success, otherwise a code and cause.
 */
package com.by.telrino.adhelper.https.cb;

import com.by.telrino.adhelper.https.entity.UserBean;

public abstract class UserCallback {
    public abstract void onSuccess(UserBean user);

    public abstract void onFailure(int code, Throwable e);
}
