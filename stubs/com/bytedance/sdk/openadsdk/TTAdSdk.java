// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): SDK init and start, which always succeed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    /**
     * Context and config are ignored here, whereas the Pangle SDK initializes with them.
     */
    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        return MANAGER;
    }

    public static void start(Callback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }
}
