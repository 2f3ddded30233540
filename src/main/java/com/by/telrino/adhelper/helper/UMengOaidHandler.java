package com.by.telrino.adhelper.helper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import lorveno.util.CoreUtil;
import ad.report.AppConfig;

/**
 * Saves the received OAID and clears the pending flag before deciding where to deliver it.
 */
public final class UMengOaidHandler implements OnGetOaidListener {
    public final OaidListenerHolder request;

    public UMengOaidHandler(OaidListenerHolder request) {
        this.request = request;
    }

    @Override // com.umeng.commonsdk.listener.OnGetOaidListener
    public void onGetOaid(String oaid) {
        StringBuilder sb = new StringBuilder();
        sb.append("UMGO ");
        // The OAID value itself is logged only in debug-OAID mode.
        sb.append(AppConfig.isDebugOaid() ? oaid : "");
        CoreUtil.logInfo("UMengHelper", sb.toString());
        AppConfig.saveOaid(oaid);
        AppConfig.clearOaidPending();
        // With no listener or no token yet, the OAID is kept as UMengHelper.token. A listener is
        // told of every OAID, the first one included.
        if (this.request.listener == null || UMengHelper.token == null) {
            UMengHelper.token = oaid;
        }
        if (this.request.listener != null) {
            this.request.listener.onGetOaid(oaid);
        }
    }
}
