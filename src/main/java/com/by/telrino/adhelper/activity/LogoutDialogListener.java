/*
 * Routes the buttons of PerManageActivity's withdraw dialog. Both OK and cancel dismiss
 * activity.logoutDialog, and only OK then calls the shared static defaultCallback's logout with
 * the page. Any other event code is ignored and leaves the dialog open.
 */
package com.by.telrino.adhelper.activity;

import android.view.View;

import com.by.telrino.adhelper.view.CustomDialog;

/**
 * Withdraw dialog of PerManageActivity: cancel closes it, OK closes it and logs out through the
 * page's callback.
 */
public final class LogoutDialogListener implements CustomDialog.OnDialogEvent {

    public final PerManageActivity activity;

    public LogoutDialogListener(PerManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(View view, int event) {
        // Dismissing comes before logout, so the dialog is closed by the time the callback gets
        // the page.
        if (event == CustomDialog.EVENT_OK) {
            activity.logoutDialog.dismiss();
            PerManageActivity.defaultCallback.logout(activity);
        } else if (event == CustomDialog.EVENT_CANCEL) {
            activity.logoutDialog.dismiss();
        }
    }
}
