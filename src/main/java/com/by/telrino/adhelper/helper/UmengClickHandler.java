package com.by.telrino.adhelper.helper;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * A tapped push notification opens the app (or runs its custom action), then goes to the push
 * listeners. The holder argument is not stored.
 */
public final class UmengClickHandler extends UmengNotificationClickHandler {
    public UmengClickHandler(OaidListenerHolder holder) {
        super();
    }

    @Override
    public void handleMessage(Context context, UMessage msg) {
        super.handleMessage(context, msg);
        UMengHelper.onPushMessage(msg);
    }
}
