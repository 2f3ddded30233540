// Stand-in for Umeng one-key verify's pre-login (accelerate) listener.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    default void onTokenSuccess(String vendor) {
    }

    default void onTokenFailed(String vendor, String ret) {
    }
}
