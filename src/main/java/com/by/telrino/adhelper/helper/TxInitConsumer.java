/*
 * Runs on each tick of a timer while waiting for TX SDK initialization (flag 1). Ticks before
 * initialization is done do nothing. The first tick that sees it done disposes the timer in
 * timerRef, so no later tick acts, then shows the TX info ad on success or calls skipAd on
 * failure.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicReference;

import ad.core.AdConfig;
import ad.report.AppConfig;
import lorveno.util.CoreUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class TxInitConsumer implements Consumer<Long> {

    private final CoopenAdManager helper;
    private final AtomicReference<Disposable> timerRef;

    private final Activity activity;
    private final ViewGroup container;
    private final AdConfig config;

    public TxInitConsumer(CoopenAdManager helper, AtomicReference<Disposable> timerRef, Activity activity, ViewGroup container, AdConfig config) {
        this.helper = helper;
        this.timerRef = timerRef;
        this.activity = activity;
        this.container = container;
        this.config = config;
    }

    @Override
    public void accept(Long tick) throws Exception {
        if (AppConfig.isInitDone(1)) {
            CoreUtil.debug("AD_CoopenHelper", "tx init end");
            // timerRef must hold the timer's Disposable before this tick, or get() returns null
            // here.
            timerRef.get().dispose();
            if (AppConfig.isInitSuccess(1)) {
                helper.showTxInfoAd(activity, container, config);
            } else {
                CoreUtil.debug("AD_CoopenHelper", "tx not init skip");
                helper.skipAd();
            }
        }
    }
}
