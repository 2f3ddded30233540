/*
 * Shows a non-cancellable spinner ProgressDialog and keeps it on screen for at least 600 ms. The
 * single instance in SingletonHolder tracks one dialog, its context and the time it was shown;
 * each showLoading first dismisses the previous dialog, then replaces all three fields.
 */
package com.by.telrino.adhelper.helper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import lorveno.util.CoreUtil;

import app.callback.CancelClickHandler;
import app.callback.UiTaskRunnable;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.application.RequestApplication;

public final class LoadingDialogHelper {
    public long shownAt;
    public Context context;
    public ProgressDialog dialog;

    // 对话框至少显示 600ms 后再关闭
    public final void dismissWithMinDelay() {
        // Example: shown 200 ms ago gives a delay of 400, so the dismissal is posted to the main
        // thread 400 ms later; shown 700 ms ago gives -100, so the dialog is dismissed now if it
        // is showing and its context is alive.
        long delay = 600 - (System.currentTimeMillis() - this.shownAt);
        Context ctx = this.context;
        Dialog dialog = this.dialog;
        if (delay > 0) {
            CoreUtil.ThreadUtil.runOnMainThreadDelayed(new UiTaskRunnable(4, dialog, ctx), delay);
        } else if (dialog != null && dialog.isShowing() && CoreUtil.AndroidContextUtil.isContextAlive(ctx)) {
            dialog.dismiss();
        }
    }

    public final void showLoadingById(int messageId) {
        Context ctx = RequestApplication.currentContext;
        showLoading(ctx, ctx.getString(messageId));
    }

    public final void showLoading(Context context, String message) {
        // The old dialog and context are captured before the fields change, so a delayed dismissal
        // still targets the previous dialog.
        dismissWithMinDelay();
        this.context = context;
        this.shownAt = System.currentTimeMillis();
        this.dialog = new ProgressDialog(this.context, R.style.LoadingDialog);
        this.dialog.setCancelable(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setMessage(message);
        this.dialog.setOnCancelListener(new CancelClickHandler(1, this));
        Dialog dialog = this.dialog;
        if (dialog != null && !dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public static final class SingletonHolder {
        public static final LoadingDialogHelper INSTANCE = new LoadingDialogHelper();
    }
}
