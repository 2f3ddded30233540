// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): result of SDK init.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
