package com.by.telrino.adhelper.helper;

import com.umeng.message.api.UPushRegisterCallback;

/**
 * Push registration callback. The holder argument is not kept.
 */
public final class PushRegisterCallback implements UPushRegisterCallback {

    public PushRegisterCallback(OaidListenerHolder holder) {
    }
}
