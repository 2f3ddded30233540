/*
 * Callback that, when fired, hands control back to the splash activity through navigateNext, which
 * each subclass defines.
 */
package com.by.telrino.adhelper.activity;

import callback.CallbackAdapter;

/**
 * 回调时跳转到下一页。
 */
public final class SplashContinueTask extends CallbackAdapter {

    public final ZySplashActivity activity;

    public SplashContinueTask(ZySplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback() {
        activity.navigateNext();
    }
}
