/*
 * Called with each value from an RxJava source whose Disposable sits in timerRef; the value itself
 * is ignored. Nothing happens until AppConfig reports init done for code 64. Then the source is
 * disposed so no more checks run, and the manager either shows the ks info ad, when that init
 * succeeded, or skips the ad.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicReference;

import ad.report.AppConfig;
import ad.core.AdConfig;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import lorveno.util.CoreUtil;

public final class KsInitConsumer implements Consumer {

    public final CoopenAdManager helper;
    public final AtomicReference timerRef;
    public final Activity activity;
    public final ViewGroup container;
    public final AdConfig adSlot;

    public KsInitConsumer(final CoopenAdManager helper, final AtomicReference timerRef, final Activity activity, final ViewGroup container, final AdConfig adSlot) {
        this.helper = helper;
        this.timerRef = timerRef;
        this.activity = activity;
        this.container = container;
        this.adSlot = adSlot;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        if(AppConfig.isInitDone(64)) {
            CoreUtil.debug("AD_CoopenHelper", "ks init end");
            ((Disposable) this.timerRef.get()).dispose();
            if(AppConfig.isInitSucceeded(64)) {
                this.helper.showKsInfoAd(this.activity, this.container, this.adSlot);
            }
            else {
                CoreUtil.debug("AD_CoopenHelper", "ks not init skip");
                this.helper.skipAd();
            }
        }
    }
}
