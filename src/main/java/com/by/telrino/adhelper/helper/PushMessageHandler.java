package com.by.telrino.adhelper.helper;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Umeng push message handler: a custom (app-handled) message goes to the push listeners. The
 * caller argument is not kept.
 */
public final class PushMessageHandler extends UmengMessageHandler {

    public PushMessageHandler(OaidListenerHolder caller) {
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        UMengHelper.onPushMessage(msg);
    }
}
