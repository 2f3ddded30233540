package com.by.telrino.adhelper.helper;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * The holder argument is not stored; click handling is inherited.
 */
public final class UmengClickHandler extends UmengNotificationClickHandler {
    public UmengClickHandler(OaidListenerHolder holder) {
        super();
    }
}
