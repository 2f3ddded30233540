package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import ad.core.AdConfig;
import adrule.RejectListener;

public final class CoopenRejectListener implements RejectListener {
    public final CoopenAdManager helper;
    public final Activity activity;
    public final ViewGroup container;
    public final AdConfig adSlot;

    /**
     * A rejection is treated like a load failure: its code and message go to onAdRejected so the
     * splash can fall back.
     */
    @Override
    public final void onReject(final int code, final String message) {
        this.helper.onAdRejected(this.activity, this.container, this.adSlot, code, message);
    }

    public CoopenRejectListener(final Activity activity, final ViewGroup container, final AdConfig ad, final CoopenAdManager helper) {
        super();
        this.helper = helper;
        this.activity = activity;
        this.container = container;
        this.adSlot = ad;
    }
}
