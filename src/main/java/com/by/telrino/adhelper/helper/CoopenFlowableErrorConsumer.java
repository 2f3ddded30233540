/*
 * Consumer handed to an RxJava stream of CoopenAdManager that, on any item, casts it to a
 * Throwable, logs it and calls skipAd on the manager.
 */
package com.by.telrino.adhelper.helper;

import lorveno.util.CoreUtil;

public final class CoopenFlowableErrorConsumer implements io.reactivex.functions.Consumer {

    public final int type;
    public final CoopenAdManager manager;

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0: {
                // The cast throws ClassCastException when the stream passes anything other than a
                // Throwable, in either branch.
                Throwable error = (Throwable) o;
                CoreUtil.logThrowable("AD_CoopenHelper", "Flowable error skip", error);
                manager.skipAd();
                return;
            }

            default: {
                Throwable error = (Throwable) o;
                CoreUtil.logThrowable("AD_CoopenHelper", "Flowable error skip", error);
                manager.skipAd();
                return;
            }
        }
    }

    public CoopenFlowableErrorConsumer(CoopenAdManager coopenAdManager, int type) {
        this.type = type;
        manager = coopenAdManager;
    }
}
