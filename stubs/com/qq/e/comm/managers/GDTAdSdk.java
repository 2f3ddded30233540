// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): SDK init, which always succeeds.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    private static volatile boolean initSuccess;
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        initWithoutStart(context, appId);
        initSuccess = true;
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        initSuccess = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onStartSuccess);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
