/*
 * Forwards an agree tap from either splash agreement dialog to the page's onAgreed, without
 * checking which dialog was tapped.
 */
package com.by.telrino.adhelper.activity;

import android.view.View;

/**
 * Agree view of the splash agreement dialogs.
 */
public final class SplashPositiveListener implements View.OnClickListener {

    public final ZySplashActivity activity;

    public SplashPositiveListener(ZySplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAgreed();
    }
}
