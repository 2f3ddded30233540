/*
 * Passes a rejection back to ScreenAdManager.onLoadError, together with the activity, both
 * position values, the ad config and the reject code and message. Both mode values make the same
 * call, so mode changes only which branch runs.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import ad.core.AdConfig;
import adrule.RejectListener;

public final class TxRejectCallback implements RejectListener {
    /**
     * Set from kind; ScreenTxLoader builds it with 0.
     */
    public final int mode;

    public final ScreenAdManager helper;

    public final Activity activity;

    public final int index;

    public final int subIndex;

    public final AdConfig adInfo;

    public TxRejectCallback(ScreenAdManager helper, Activity activity, int index,
                            int subIndex, AdConfig adInfo, int kind) {
        mode = kind;
        this.helper = helper;
        this.activity = activity;
        this.index = index;
        this.subIndex = subIndex;
        this.adInfo = adInfo;
    }

    @Override
    public final void onReject(int code, String msg) {
        switch (mode) {
            case 0:
                this.helper.onLoadError(this.activity, this.index, this.subIndex, this.adInfo, code, msg);
                return;
            default: {
                this.helper.onLoadError(this.activity, this.index, this.subIndex, this.adInfo, code, msg);
                return;
            }
        }
    }
}
