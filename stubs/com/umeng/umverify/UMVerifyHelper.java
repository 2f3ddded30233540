// Stand-in for Umeng one-key verify: answers as a phone whose carrier login works. Every answer comes
// on the main thread: the env check passes (600024), pre-login succeeds, and getLoginToken hands a
// generated token with code 600000 (UMTokenRet.CODE_SUCCESS) to the token listener, recording it with
// the phone it stands for in ISSUED_TOKENS, where the API server stand-in looks tokens up.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UMVerifyHelper {
    public static final String VENDOR = "CMCC";
    /** This phone's number, the one its carrier login stands for. */
    public static final String PHONE_NUMBER = "13800000000";
    /** The login tokens issued and not yet traded, each with the phone it was issued for. */
    public static final Map<String, String> ISSUED_TOKENS = new ConcurrentHashMap<>();
    private static UMVerifyHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setLoggerEnable(boolean enabled) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    /**
     * Always passes and ignores type, where Umeng checks the SIM and cellular network and can
     * report failure.
     */
    public void checkEnvAvailable(int type) {
        answer(UMTokenRet.toJson(UMTokenRet.CODE_ENV_CHECK_SUCCESS, "环境检查通过", ""));
    }

    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener preListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (preListener != null) {
                    preListener.onTokenSuccess(VENDOR);
                }
            }
        });
    }

    /**
     * Hands the token over at once with no auth page, while Umeng waits for the user to tap login
     * there.
     */
    public void getLoginToken(Context context, int timeout) {
        String token = UUID.randomUUID().toString().replace("-", "");
        ISSUED_TOKENS.put(token, PHONE_NUMBER);
        answer(UMTokenRet.toJson(UMTokenRet.CODE_SUCCESS, "取号成功", token));
    }

    public void quitLoginPage() {
    }

    private void answer(final String json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenSuccess(json);
                }
            }
        });
    }
}
