package com.by.telrino.adhelper.helper;

import com.telrino.appcollection.ui.activity.PushCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.ArrayList;

/**
 * Push registration callback: keeps the device token and tells every push listener how the
 * registration went. The holder argument is not kept.
 */
public final class PushRegisterCallback implements UPushRegisterCallback {

    public PushRegisterCallback(OaidListenerHolder holder) {
    }

    @Override
    public void onSuccess(String deviceToken) {
        UMengHelper.deviceToken = deviceToken;
        for (PushCallback callback : new ArrayList<>(UMengHelper.listenerSet)) {
            callback.onInitSuccess(deviceToken);
        }
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        for (PushCallback callback : new ArrayList<>(UMengHelper.listenerSet)) {
            callback.onInitError(errCode, errDesc);
        }
    }
}
