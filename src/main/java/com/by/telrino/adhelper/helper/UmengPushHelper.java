/*
 * Sets up Umeng push on a context. It registers with PushAgent, installs the message handler and
 * the notification click handler, and sets the resource package name to the app's own. The same
 * OaidListenerHolder is passed to the register callback, the message handler and the click
 * handler; the click handler does not keep it.
 */
package com.by.telrino.adhelper.helper;

import android.content.Context;

import com.umeng.message.PushAgent;

import lorveno.util.CoreUtil;

public final class UmengPushHelper {

    private final static String TAG = "UMengPushHelper";

    /**
     * 初始化 Push
     *
     * @param context 应用程序上下文
     */
    public static void initPush(final Context context, final OaidListenerHolder deviceListener) {
        CoreUtil.logInfo(TAG, "initPush: ");

        PushAgent mPushAgent = PushAgent.getInstance(context);

        //注册推送服务
        mPushAgent.register(new PushRegisterCallback(deviceListener));
        PushMessageHandler umessageHandler = new PushMessageHandler(deviceListener);

        //设置消息回调handler
        mPushAgent.setMessageHandler(umessageHandler);
        UmengClickHandler notificationClickHandler = new UmengClickHandler(deviceListener);
        //设置自定义通知点击处理
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // 设置资源包名
        mPushAgent.setResourcePackageName(context.getPackageName());
    }
}
