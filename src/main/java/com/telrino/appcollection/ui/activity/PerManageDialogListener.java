/*
 * Reacts to the buttons of the permission dialog built by PerManageActivity. Both handled actions
 * close that dialog first. For the second action, a logged-in user gets a freshly built logout
 * confirmation whose events go to PermissionDialogHandler, while a guest is logged out at once
 * through the shared default callback.
 */
package com.telrino.appcollection.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import account.AccountManager;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.DialogConfig;

import tools.ScreenWidth;

import ad.core.AdHelper;

import app.callback.PermissionDialogHandler;

/**
 * 处理弹窗的事件
 */
public final class PerManageDialogListener implements CustomDialog.OnDialogEvent {
    /**
     * Owning activity. Its permissionDialog is non-null here because this listener is only
     * attached right after that dialog is created.
     */
    public final PerManageActivity activity;

    public PerManageDialogListener(PerManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Action 0 only closes the dialog. Action 1 closes it, then opens a logout confirmation for a
     * logged-in user or logs a guest out through the manage page's callback. Other action values
     * are ignored.
     */
    @Override
    public final void onEvent(View v, int action) {
        switch (action) {
            case 0:
                activity.permissionDialog.cancel();
                break;
            case 1:
                activity.permissionDialog.cancel();
                // Login state is read at click time, not when the permission dialog's message was
                // chosen.
                boolean isLogin = AccountManager.Holder.INSTANCE.isLoggedIn();
                if (isLogin) {
                    // A new config and dialog are made on every click instead of being cached like
                    // the activity's dialogs.
                    DialogConfig logoutConfig = new DialogConfig();
                    Context context = AdHelper.getAppContext();
                    // 返回值未使用
                    context.getColor(R.color.permission_dialog_title);
                    logoutConfig.titleGravity = 3;
                    AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
                    // Button colours come from this library's resources through the application
                    // context, not from the activity's theme.
                    logoutConfig.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
                    logoutConfig.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
                    logoutConfig.windowWidth = ScreenWidth.fraction(4, 5);
                    logoutConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    logoutConfig.customLayout = R.layout.zy_pm_logout_dialog;
                    logoutConfig.okViewId = R.id.ok;
                    logoutConfig.cancelViewId = R.id.cancel;
                    logoutConfig.backgroundRes = R.drawable.per_withdraw_dialog_bg;
                    logoutConfig.windowWidth = ScreenWidth.fraction(4, 5);
                    logoutConfig.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Hosted by the activity, so it is a window of that screen; the handler gets
                    // both the dialog and the activity.
                    CustomDialog dialog = new CustomDialog(activity, logoutConfig);
                    // 设置注销账户的处理类
                    dialog.setOnDialogEvent(new PermissionDialogHandler(dialog, activity));
                    dialog.show();
                } else {
                    // A guest leaves through the callback the settings set (it wipes the app's data).
                    com.by.telrino.adhelper.activity.PerManageActivity.defaultCallback.logout(activity);
                }
                break;
        }
    }
}
