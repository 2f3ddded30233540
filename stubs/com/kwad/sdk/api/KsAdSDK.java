// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): SDK init, which always succeeds, and the ad loader.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        if (config != null && config.initCallback != null) {
            // Init always reports success here; the real SDK can call onFail.
            new Handler(Looper.getMainLooper()).post(config.initCallback::onSuccess);
        }
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
