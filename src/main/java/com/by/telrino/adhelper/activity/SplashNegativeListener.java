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
        ZySplashActivity a = activity;
        if (a.secondDialog == null) {
            a.secondDialog = a.dialogFactory.createDialog(a, true);
            a.secondDialog.positiveListener = new SplashPositiveListener(a);
            a.secondDialog.negativeListener = this;
            a.firstDialog.dialog.dismiss();
            a.secondDialog.dialog.show();
        } else {
            a.onDisagreed();
        }
    }
}
