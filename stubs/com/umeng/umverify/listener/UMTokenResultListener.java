// Stand-in for Umeng one-key verify's token listener; ret is a JSON string (see UMTokenRet).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    default void onTokenSuccess(String ret) {
    }

    default void onTokenFailed(String ret) {
    }
}
