/*
 * Receives push callbacks: init success and failure are only logged, while a push message opens an
 * express-tracking screen when a vipexpress tab is shown. The message's custom field is parsed as
 * JSON into Push, and its channel picks between an order search for the pushed number and the full
 * express list.
 */
package com.telrino.appcollection.ui.activity;

import android.util.Log;

import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.https.entity.Tabs;
import com.google.gson.Gson;
import com.telrino.appcollection.app.App;
import com.zy.app.expresstracking.data.model.Push;
import com.zy.app.expresstracking.model.ExpressStatusType;
import com.zy.app.expresstracking.ui.menu.activity.MyExpressActivity;
import com.zy.app.expresstracking.ui.menu.activity.OrderSearchActivity;

import ad.report.CoopenHelper;

import java.util.Iterator;

public final class PushCallback {
    public final void onPushMessage(UMengHelper.Holder holder) {
        // The holder is logged as JSON before the null check, so a null holder is still logged.
        Log.i("MainActivitys", "处理推送消息：+" + CoopenHelper.getGson().toJson(holder));
        if (holder != null) {
            // Routing runs once for each shown vipexpress entry in App.getVisibleTabs(), and
            // nothing opens when there is none.
            Iterator<Tabs.TabsBean.ChildrenBean> iterator = App.getVisibleTabs().iterator();
            while (iterator.hasNext()) {
                Tabs.TabsBean.ChildrenBean tab = iterator.next();
                if (tab.getShow().getValue() == 1) {
                    switch (tab.getTid()) {
                        case "vipexpress":
                            Gson gson = new Gson();
                            String json = holder.message.custom;
                            Push push = gson.fromJson(json, Push.class);
                            // Example: channel "1" opens order search with the pushed number and
                            // an empty second argument; any other channel, including null, opens
                            // the list for ExpressStatusType.ALL.
                            if ("1".equals(push.getChannel())) {
                                OrderSearchActivity.Companion.start(App.getInstance(), push.getNumber(), "");
                            } else {
                                MyExpressActivity.Companion.start(App.getInstance(), ExpressStatusType.ALL.getState());
                            }
                    }
                }
            }
        }
    }

    public final void onInitSuccess(String token) {
        Log.i("MainActivitys", "友盟推送初始化成功，设备Token:" + token);
    }

    public final void onInitError(String errorCode, String errorMessage) {
        Log.e("MainActivitys", "友盟推送初始化失败，错误码: " + errorCode + ", 错误描述:" + errorMessage);
    }
}
