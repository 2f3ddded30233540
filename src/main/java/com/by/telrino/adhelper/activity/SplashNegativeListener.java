/*
 * Handles the disagree tap of both splash agreement dialogs. Whether activity.secondDialog exists
 * yet tells which dialog the tap came from.
 */
package com.by.telrino.adhelper.activity;

import android.view.View;

/**
 * Disagree view of the splash agreement dialogs. The first refusal shows the second, basic-mode
 * dialog once; a refusal there ends the splash.
 */
public final class SplashNegativeListener implements View.OnClickListener {

    public final ZySplashActivity activity;

    public SplashNegativeListener(ZySplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null secondDialog means this is the first refusal. The basic-mode dialog is built,
        // given a new agree listener and this same listener, and swapped in for the first one. Its
        // own disagree tap then lands in the else branch and reaches onDisagreed.
        if (activity.secondDialog == null) {
            activity.secondDialog = activity.dialogFactory.createDialog(activity, true);
            activity.secondDialog.positiveListener = new SplashPositiveListener(activity);
            activity.secondDialog.negativeListener = this;
            activity.firstDialog.dialog.dismiss();
            activity.secondDialog.dialog.show();
        } else {
            activity.onDisagreed();
        }
    }
}
