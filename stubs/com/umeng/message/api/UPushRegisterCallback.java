// Stand-in for Umeng push's register callback; both answers default to doing nothing.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    default void onSuccess(String deviceToken) {
    }

    default void onFailure(String errCode, String errDesc) {
    }
}
