// Stand-in for Umeng push (PushAgent): register answers with a generated device token on the main
// thread; the handlers the app sets are kept, and deliverMessage / clickNotification hand them a message.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public final class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String registrationId;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        if (registrationId == null) {
            // Two dash-free UUIDs give 64 hex digits, and the first 44 form the token, which later
            // calls reuse.
            registrationId = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
        }
        final String token = registrationId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /**
     * Ignored here, while Umeng uses it to find its notification resources.
     */
    public void setResourcePackageName(String packageName) {
    }

    /** Delivers a pushed message to the message handler on the main thread. */
    public void deliverMessage(final UMessage msg) {
        // Umeng has no such call; there, its push service hands arriving messages to the handler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (messageHandler != null) {
                    messageHandler.handleMessage(context, msg);
                }
            }
        });
    }

    /** Acts as a tap on the notification of msg: the click handler gets it on the main thread. */
    public void clickNotification(final UMessage msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (clickHandler != null) {
                    clickHandler.handleMessage(context, msg);
                }
            }
        });
    }
}
