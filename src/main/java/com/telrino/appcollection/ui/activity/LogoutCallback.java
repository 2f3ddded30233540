/*
 * Handles the answer to an account-logout request. On failure it closes the loading indicator and
 * shows an error, and leaves the confirmation dialog open. On success it closes the dialog and the
 * indicator, shows a toast, finishes every tracked activity and exits the app.
 */
package com.telrino.appcollection.ui.activity;

import adtask.SdkTaskRunner;

import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.https.cb.BooleanCallback;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.core.AdHelper;

import lorveno.util.CoreUtil;

import wodezmbz.ng.cn.R;

/**
 * 回调类
 */
public final class LogoutCallback extends BooleanCallback {
    /**
     * Confirmation dialog that started the request; it is closed only on success.
     */
    public final CustomDialog dialog;//弹窗对象

    public LogoutCallback(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(int code, Throwable e) {
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        SdkTaskRunner.showError(code, null, AdHelper.getAppContext().getString(R.string.ht), e);
    }

    @Override
    public final void onSuccess(Boolean state) {
        dialog.cancel();
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        CoreUtil.toastFormat(R.string.f_8);
        RequestApplication.activityManager.finishAll();
        RequestApplication.exitApp();
    }
}
