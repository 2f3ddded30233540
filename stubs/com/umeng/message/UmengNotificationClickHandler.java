// Stand-in for Umeng push's notification click handler: a click opens the app, unless the message has a custom action.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        // Umeng passes go_custom to dealWithCustomAction; this stub ignores it.
        if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
