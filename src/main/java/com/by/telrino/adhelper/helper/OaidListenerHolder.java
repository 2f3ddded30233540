/*
 * Carries an OnGetOaidListener as a ZmdHelper.InitCallback; UMengOaidHandler forwards each
 * received OAID to it when it is non-null.
 */
package com.by.telrino.adhelper.helper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class OaidListenerHolder implements ZmdHelper.InitCallback {
    public final OnGetOaidListener listener;

    public OaidListenerHolder(OnGetOaidListener listener) {
        this.listener = listener;
    }
}
