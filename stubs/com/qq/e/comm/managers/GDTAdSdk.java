// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): SDK init, which always succeeds.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {
    }

    /**
     * Nothing is kept, and the appId is never checked.
     */
    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onStartSuccess);
        }
    }
}
