package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.activity.LoginActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

/**
 * Token result listener given to the verify helper when initVerify creates it. A login token goes
 * to the oldest callback waiting in UMengHelper.tokenCallbackQueue; a failure goes there as a
 * status log, or, with no login waiting (the environment check), to the status hint itself.
 */
public final class UmVerifyTokenListener implements UMTokenResultListener {

    @Override
    public void onTokenSuccess(String ret) {
        UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
        if (tokenRet != null && UMTokenRet.CODE_SUCCESS.equals(tokenRet.getCode())) {
            UMengHelper.quitLoginPage();
            LoginActivity.LoginCallback callback = UMengHelper.tokenCallbackQueue.poll();
            if (callback != null) {
                callback.onTokenSuccess(tokenRet.getToken());
            }
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
        String log = "一键登录失败\n✘" + (tokenRet != null ? tokenRet.getMsg() + " (" + tokenRet.getCode() + ")" : ret);
        UMengHelper.quitLoginPage();
        LoginActivity.LoginCallback callback = UMengHelper.tokenCallbackQueue.poll();
        if (callback != null) {
            callback.onTokenFailed(log);
        } else {
            UMengHelper.authLog = log;
            UMengHelper.requestCount.set(-2);
        }
    }
}
