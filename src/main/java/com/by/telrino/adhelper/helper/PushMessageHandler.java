package com.by.telrino.adhelper.helper;

import com.umeng.message.UmengMessageHandler;

/**
 * Umeng push message handler. The caller argument is not kept.
 */
public final class PushMessageHandler extends UmengMessageHandler {

    public PushMessageHandler(OaidListenerHolder caller) {
    }
}
