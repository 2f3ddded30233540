package com.by.telrino.adhelper.helper;

import com.umeng.umverify.listener.UMTokenResultListener;

/**
 * Token result listener given to the verify helper when initVerify creates it.
 */
public final class UmVerifyTokenListener implements UMTokenResultListener {
}
